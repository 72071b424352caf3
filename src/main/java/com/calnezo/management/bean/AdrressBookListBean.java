package com.calnezo.management.bean;

/**
 * Address book list model; SelectAddressBookActivity only declares a field of this type.
 */
public class AdrressBookListBean extends BaseBean {
}

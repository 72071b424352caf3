package com.calnezo.management.bean;

/**
 * Request model of company/saveCompany; CreateTeamActivity only creates one.
 */
public class SaveCompanyBean {
}

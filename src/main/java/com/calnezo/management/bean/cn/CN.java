/*
 * Contract for serializable items that supply a display string through chinese().
 */
package com.calnezo.management.bean.cn;

import java.io.Serializable;

public interface CN extends Serializable{
    String chinese();
}

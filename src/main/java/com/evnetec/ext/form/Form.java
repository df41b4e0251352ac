package com.evnetec.ext.form;

/**
 * A form of attributes (UserContext.getUserAttributes and the like).
 */
public class Form {

}

/*
 * Empty Serializable base class with its own fixed serialVersionUID.
 */
package com.lib.umshare.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private static final long serialVersionUID = 3244508603544897272L;
}

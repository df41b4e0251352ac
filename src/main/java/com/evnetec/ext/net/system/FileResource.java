/*
 * Mutable holder for a named file path with two flags marking it as JavaScript or as CSS; nothing
 * ties the flags together, so both may be set or both clear.
 */
package com.evnetec.ext.net.system;

/**
 * 文件资源对象
 *
 */
public class FileResource {

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isJavascript() {
		return isJavascript;
	}

	public void setJavascript(boolean isJavascript) {
		this.isJavascript = isJavascript;
	}

	public boolean isCssStyle() {
		return isCssStyle;
	}

	public void setCssStyle(boolean isCssStyle) {
		this.isCssStyle = isCssStyle;
	}

	private String name;

	private String path;

	private boolean isJavascript;

	private boolean isCssStyle;

	/**
	 * Sets all four fields, and the setters can change any of them afterwards.
	 */
	public FileResource(String name, String path, boolean isJavascript, boolean isCssStyle) {
		this.name = name;
		this.path = path;
		this.isJavascript = isJavascript;
		this.isCssStyle = isCssStyle;
	}
}

/*
 * Constants shared by this package's preference readers and writers.
 */
package com.util.preference;

/**
 * 配置文件
 */
class PreferenceConfig {
	
	final static String FILE_NAME = "third_cofig";
	final static int VERSION = 1;
	final static int DEF_VER = 0;
	/**
	 * A stored "--" reads back as absent; clearNode writes it.
	 */
	final static String DEF_VAR = "--";
	/* 版本id */
	final static String VERS_ID = "id";
}

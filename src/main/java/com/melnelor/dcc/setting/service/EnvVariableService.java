package com.melnelor.dcc.setting.service;

/**
 * 平台环境变量服务
 */
public interface EnvVariableService {

	/** 指定环境变量的值；无此变量时为 null */
	String getEnvVariableValue(String name);

}

/*
 * Names, at runtime, the database an entity type belongs to; DataModel, DataObject and
 * DataObjectDetailEntity carry "model".
 */
package com.melnelor.bdf.base.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体所属数据库
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataBase {

	String value();

}

/*
 * Read-only view of a data object field: the owner id, the display name and the metadata item.
 */
package com.melnelor.dcc.bde.entity.model;

/**
 * 数据对象的字段
 */
public interface DataObjectDetail {

	Integer getDataObjectId();

	String getObjdetailname();

	String getMetadataobjectitem();

}

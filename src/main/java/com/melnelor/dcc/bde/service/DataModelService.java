/*
 * Service contract for reading data models, data objects and their cached metadata.
 */
package com.melnelor.dcc.bde.service;

import com.melnelor.dcc.bde.entity.model.DataModel;
import com.melnelor.dcc.bde.entity.model.DataObject;
import com.melnelor.dcc.bde.helper.MetaObject;

/**
 * 数据模型服务
 */
public interface DataModelService {

	/** 数据模型，按两个标志载入其数据对象与自定义数据对象；不存在时为 null */
	DataModel getDataModel(Integer id, boolean loadDataObjects, boolean loadCustomDataObjects);

	/**
	 * Null when no data object has this id.
	 */
	DataObject getDataObject(Integer id);

	/** 数据对象(含自定义数据对象)的元数据，首次构建后缓存 */
	MetaObject getMetaObjectFromCache(DataObject dataObject);

}

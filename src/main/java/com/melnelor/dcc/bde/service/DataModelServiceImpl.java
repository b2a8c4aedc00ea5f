/*
 * Transactional service that reads data models and data objects through the shared baseDao and
 * builds metadata for each data object. getDataModel loads a model and then runs one query for all
 * its data objects in id order. It splits them by runtime type into plain and custom lists, as the
 * two flags ask. Metadata is built from a data object and its detail rows and kept in a map keyed
 * by data object id for the life of this bean.
 */
package com.melnelor.dcc.bde.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.dcc.bde.entity.model.CustomDataObject;
import com.melnelor.dcc.bde.entity.model.DataModel;
import com.melnelor.dcc.bde.entity.model.DataObject;
import com.melnelor.dcc.bde.entity.model.DataObjectDetailEntity;
import com.melnelor.dcc.bde.helper.MetaObject;
import com.melnelor.dcc.bde.helper.MetaObjectProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level transaction binds the current Hibernate session that every baseDao call needs.
 */
@Transactional
@Component("dataModelService")
public class DataModelServiceImpl implements DataModelService {

	@Autowired
	@Qualifier("baseDao")
	private HibernateDao baseDao;

	private final Map<Integer, MetaObject> metaObjectCache = new ConcurrentHashMap<Integer, MetaObject>();

	@Override
	public DataModel getDataModel(Integer id, boolean loadDataObjects, boolean loadCustomDataObjects) {
		DataModel dataModel = (DataModel) baseDao.get(DataModel.class, id);
		if (dataModel == null) {
			return null;
		}
		List<DataObject> dataObjects = new ArrayList<DataObject>();
		List<CustomDataObject> customDataObjects = new ArrayList<CustomDataObject>();
		List<DataObject> all = baseDao.criteria(DataObject.class, Restrictions.eq("dataModelId", id), new Order[] { Order.asc("id") });
		for (DataObject dataObject : all) {
			// The subtype check comes first because each CustomDataObject is also a DataObject.
			if (dataObject instanceof CustomDataObject) {
				if (loadCustomDataObjects) {
					customDataObjects.add((CustomDataObject) dataObject);
				}
			} else if (loadDataObjects) {
				dataObjects.add(dataObject);
			}
		}
		// Both lists are always set, so when a flag is false the caller gets an empty list rather
		// than the entity's previous content.
		dataModel.setDataObjects(dataObjects);
		dataModel.setCustomDataObjects(customDataObjects);
		return dataModel;
	}

	@Override
	public DataObject getDataObject(Integer id) {
		return (DataObject) baseDao.get(DataObject.class, id);
	}

	@Override
	public MetaObject getMetaObjectFromCache(DataObject dataObject) {
		// Keyed only by id: once an entry is built it is returned unchanged, and this class
		// removes none, so later edits to the detail rows are not reflected.
		return metaObjectCache.computeIfAbsent(dataObject.getId(), id -> buildMetaObject(dataObject));
	}

	private MetaObject buildMetaObject(DataObject dataObject) {
		List<MetaObjectProperty> properties = new ArrayList<MetaObjectProperty>();
		List<DataObjectDetailEntity> details = baseDao.criteria(DataObjectDetailEntity.class,
				Restrictions.eq("dataObjectId", dataObject.getId()), new Order[] { Order.asc("id") });
		for (DataObjectDetailEntity detail : details) {
			properties.add(new MetaObjectProperty(detail.getMetadataobjectitem(), detail.getObjdetailname()));
		}
		return new MetaObject(dataObject.getMetadataobject(), dataObject.getObjectname(), properties);
	}

}

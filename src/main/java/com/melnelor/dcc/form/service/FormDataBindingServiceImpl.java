/*
 * Keeps the links between a form revision's controls and data-model objects in two tables. Each
 * control gets one binding row; a grid control, whose binding names no single field, also gets one
 * detail row per column, tied to the binding's id. deleteOrSave reconciles stored bindings with a
 * UIView, addControl and addGridControl create bindings from data-object fields, and
 * copyDataBinding clones a revision's bindings into another revision. An empty dataObjectDetail is
 * what marks a binding as having details. DataObject lookups are cached per call in a list passed
 * between helpers.
 */
package com.melnelor.dcc.form.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.bdf.util.format.Parse;
import com.melnelor.bdf.util.string.StringUtil;
import com.melnelor.dcc.bde.entity.model.DataObject;
import com.melnelor.dcc.bde.entity.model.DataObjectDetail;
import com.melnelor.dcc.bde.service.DataModelService;
import com.melnelor.dcc.form.Form;
import com.melnelor.dcc.form.FormDataBinding;
import com.melnelor.dcc.form.FormDataBindingDetail;
import com.melnelor.dcc.form.FormRevision;
import com.melnelor.dcc.form.entity.model.FormDataBindingDetailEntity;
import com.melnelor.dcc.form.entity.model.FormDataBindingEntity;
import com.melnelor.dcc.form.helper.UIControl;
import com.melnelor.dcc.form.helper.UIControlHeader;
import com.melnelor.dcc.form.helper.UIView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 表单数据绑定服务
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Component("formDataBindingService")
@Transactional
public class FormDataBindingServiceImpl implements FormDataBindingService {

	@Autowired
	@Qualifier("baseDao")
	private HibernateDao baseDao;
	@Autowired
	@Qualifier("formService")
	private FormService formService;
	

	@Autowired
	@Qualifier("dataModelService")
	private DataModelService dataModelService;

	// Updates bindings whose control name already exists, creates bindings for new controls, then
	// deletes bindings whose control is gone from the view. A non-numeric or null id string throws
	// NumberFormatException before anything is written.
	public void deleteOrSave(UIView uiView) {
		// 删除原有历史绑定关系换成新关系
		int formId = Integer.parseInt(uiView.getId());
		int revisionId = Integer.parseInt(uiView.getRevisionId());
		Form form = formService.getForm(formId);

		Map<String, UIControl> ctlMap = uiView.getDataControlMap();

		List<FormDataBinding> fdbList = this.listFormDataBinding(formId,  revisionId);
		// Stored bindings are indexed by control name, so each view control can find its existing
		// row and the later loop can find rows left without a control.
		Map<String, FormDataBinding> fdbMap = Parse.getMap(String.class, FormDataBinding.class, fdbList,"controlName");

		// 优先保存或更新
		for (String key : ctlMap.keySet()) {
			UIControl ctl = ctlMap.get(key);

			// Reusing the stored row keeps its id, so the save updates it instead of adding a
			// second binding for the same control.
			FormDataBinding fdb = (fdbMap.containsKey(key) ? fdbMap.get(key)
					: new FormDataBindingEntity());
			fdb.setControlName(key);
			fdb.setDataModel(form.getDataModelId().toString());
			fdb.setDataObject(ctl.getObjectName());
			fdb.setDataObjectDetail(ctl.getObjectField());
			fdb.setFormId(formId);
			fdb.setRevisionId(revisionId);
			baseDao.save(fdb);

			// gridcontrol的字段组
			List<UIControlHeader> headerList = ctl.getHeaderList();
			List<FormDataBindingDetail> fdbdList = null;
			// Details are handled only for a control that has headers and no single bound field,
			// which is the grid case. For other controls, existing detail rows are not touched
			// here.
			if (headerList != null && headerList.size() > 0 && (fdb.getDataObjectDetail() == null || fdb.getDataObjectDetail().length() == 0)) {
				// A newly created binding has no earlier details. The id is read after the save
				// above, which is why the binding is saved first.
				if (fdb.getId() != null) {
					fdbdList = this.listFormDataBindingDetail(fdb.getId());
				}
				int hasSize = (fdbdList != null ? fdbdList.size() : 0);
				for (int i = 0; i < headerList.size(); i++) {
					FormDataBindingDetail fdbd = null;
					UIControlHeader header = headerList.get(i);
					// Stored details are matched to headers by position, not by name. With 3
					// stored rows and 2 headers, rows 0 and 1 are rewritten and row 2 is deleted
					// below; with 4 headers, the 3 rows are reused and one new row is added.
					if (i < hasSize) {
						fdbd = fdbdList.get(i);
					} else {
						fdbd = new FormDataBindingDetailEntity();
					}
					fdbd.setFormDataBindingId(fdb.getId());
					fdbd.setColumnName(header.getId());
					fdbd.setControlName(header.getId());
                    fdbd.setBusinessDataObjectDetail(header.getObjectField());
					baseDao.save(fdbd);
				}
				// 删除多出的原有字段
				for (int i = headerList.size(); i < hasSize; i++) {
					baseDao.delete(fdbdList.get(i));
				}
			}
		}

		// 在对比删除原有的
		for (String key : fdbMap.keySet()) {
			if (ctlMap.containsKey(key)) {
				continue;
			}

			FormDataBinding fdb = fdbMap.get(key);
			if (fdb.getDataObjectDetail() == null || fdb.getDataObjectDetail().length() == 0) {
				this.deleteFormDataBindingDetailByFormDataBindingId(fdb.getId());
			}
			baseDao.delete(fdb);
		}
	}

	// A null or empty controlNames adds no name filter.
	@Override
	public List<FormDataBinding> listFormDataBinding(int formId,
			int revisionId, String... controlNames) {
		List<Criterion> clist = new ArrayList<Criterion>();
		clist.add(Restrictions.eq("formId", formId));
		clist.add(Restrictions.eq("revisionId", revisionId));
		if (controlNames != null && controlNames.length > 0) {
			clist.add(Restrictions.in("controlName", controlNames));
		}
		return baseDao.criteria(FormDataBindingEntity.class, clist);
	}

	@Override
	public List<FormDataBindingDetail> listFormDataBindingDetail(
			int formDataBindingId) {
		return baseDao.criteria(FormDataBindingDetailEntity.class,Restrictions.eq("formDataBindingId", formDataBindingId));
			
	}

	public void deleteFormDataBindingDetailByFormDataBindingId(
			int formDataBindingId) {
		List<Criterion> criterions = new ArrayList<Criterion>();
		criterions.add(Restrictions.eq("formDataBindingId", formDataBindingId));
		List<FormDataBindingDetail> entities = this.baseDao.criteria(FormDataBindingDetailEntity.class,criterions);
		for(FormDataBindingDetail entity : entities){
			this.baseDao.delete(entity);
		}
	}
	
	public void deleteFormDataBinding(int formId, int revisionId) {
		List<Criterion> criterions = new ArrayList<Criterion>();
		criterions.add(Restrictions.eq("formId", formId));
		criterions.add(Restrictions.eq("revisionId", revisionId));
		List<FormDataBinding> entities = this.baseDao.criteria(FormDataBindingEntity.class, criterions);
		for(FormDataBinding entity : entities){
			this.baseDao.delete(entity);
			deleteFormDataBindingDetailByFormDataBindingId(entity.getId());
		}
	}
	
	// Filters on revision alone and orders by sortNo then id. With loadDetail true, details are
	// fetched, in the same order, only for bindings with no single bound field.
	@Override
	public List<FormDataBinding> listFormDataBinding(Integer formRevisionId,
			boolean loadDetail) {
		List<FormDataBinding> formDataBindings = baseDao.criteria(FormDataBindingEntity.class, Restrictions.eq("revisionId", formRevisionId)
		        , new Order[]{Order.asc("sortNo"),Order.asc("id")});
		for(FormDataBinding binding : formDataBindings){
			if(loadDetail && StringUtil.isEmpty(binding.getDataObjectDetail())){
				binding.setFormDataBindingDetails(getFormDataBindingDetail(binding.getId()));
			}	
		}
		return formDataBindings;
	}

	private List<FormDataBindingDetail> getFormDataBindingDetail(
			Integer formDataBindingId) { 
		List<FormDataBindingDetail> formDataBindingDetails = baseDao.criteria(FormDataBindingDetailEntity.class, Restrictions.eq("formDataBindingId",
				formDataBindingId), new Order[] { Order.asc("sortNo"),
				Order.asc("id") });
		return formDataBindingDetails;
	}

	@Override
	public FormDataBinding save(FormDataBinding formDataBinding) {
		if(formDataBinding.getId() != null){
			FormDataBinding dataBinding = (FormDataBinding) baseDao.get(FormDataBindingEntity.class, formDataBinding.getId());
			if(dataBinding== null){
				throw new RuntimeException("the formDataBinding not found![id:"+formDataBinding.getId()+"]");
			}
			BeanUtils.copyProperties(formDataBinding, dataBinding);
			formDataBinding = dataBinding;
		}
		baseDao.save(formDataBinding);
		return formDataBinding;
	}

	// Creates one plain binding per data-object field, named after the field. The dataObjects list
	// caches lookups, so 3 fields of one object cause a single dataModelService call.
	@Override
	public List<FormDataBinding> addControl(Integer formId,
			Integer formRevisionId, List<DataObjectDetail> dataObjectDetails) {

		List<DataObject> dataObjects = new ArrayList<DataObject>();
		List<FormDataBinding> formDataBindings = new ArrayList<FormDataBinding>();
		for (DataObjectDetail dataObjectDetail : dataObjectDetails) {
			DataObject dataObject = getDataObject(dataObjects, dataObjectDetail);
			FormDataBinding formDataBinding= new FormDataBindingEntity();
			formDataBinding.setRevisionId(formRevisionId);
			formDataBinding.setFormId(formId);
			formDataBinding.setDataModel(dataObject.getDataModelId().toString());
			formDataBinding.setControlName(dataObjectDetail.getObjdetailname());
			formDataBinding.setDataObjectDetail(dataObjectDetail.getMetadataobjectitem());
			formDataBinding.setDataObject(dataObject.getMetadataobject());
			baseDao.save(formDataBinding);
			formDataBindings.add(formDataBinding);
		}
		return formDataBindings;
	}

	// Throws if the id is unknown. Otherwise it deletes the binding, then removes its detail rows
	// with one bulk HQL delete instead of loading them.
	@Override
	public boolean deleteFormDataBinding(Integer formDataBindingId) {

		FormDataBinding formDataBinding = getFormDataBinding(formDataBindingId);
		if (formDataBinding == null) {
			throw new RuntimeException(
					"the FormDataBinding not found![id:"
							+ formDataBindingId + "]");
		}
		baseDao.delete(formDataBinding);
		String hql = "delete FormDataBindingDetailEntity where formDataBindingId=:formDataBindingId";
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("formDataBindingId", formDataBindingId);
		baseDao.executeHql(FormDataBindingDetailEntity.class,hql, args);
		return true;
	}

	// Builds one grid binding for a whole list of fields. The data object comes from the first
	// field, the control is named after that object, no dataObjectDetail is set, and every field,
	// the first included, becomes a detail row. An empty list returns an empty list and saves
	// nothing.
	@Override
	public List<FormDataBinding> addGridControl(Integer formId,
			Integer formRevisionId,
			List<DataObjectDetail> dataObjectDetails) {
 
		List<DataObject> dataObjects = new ArrayList<DataObject>();
		List<FormDataBinding> formDataBindings = new ArrayList<FormDataBinding>();
		if (dataObjectDetails.size() == 0) {
			return formDataBindings;
		}
		DataObjectDetail dataObjectDetail = dataObjectDetails.get(0);
		DataObject dataObject = getDataObject(dataObjects, dataObjectDetail);
		FormDataBinding formDataBinding = new FormDataBindingEntity();
		formDataBinding.setRevisionId(formRevisionId);
		formDataBinding.setFormId(formId);
		formDataBinding.setDataModel(dataObject.getDataModelId().toString());
		formDataBinding.setControlName(dataObject.getObjectname());
		formDataBinding.setDataObject(dataObject.getMetadataobject());
		baseDao.save(formDataBinding);
		addGridControlProperty(dataObjects,formDataBinding,dataObjectDetails);
		formDataBindings.add(formDataBinding);
		return formDataBindings;
	}

	@Override
	public FormDataBindingDetail save(FormDataBindingDetail formDataBindingDetail) {
		if(formDataBindingDetail.getId() !=null){
			FormDataBindingDetail detail = (FormDataBindingDetail) baseDao.get(FormDataBindingDetailEntity.class, formDataBindingDetail.getId());
			if(detail== null){
				throw new RuntimeException("the formDataBinding not found![id:"+formDataBindingDetail.getId()+"]");
			}
			BeanUtils.copyProperties(formDataBindingDetail, detail);
			formDataBindingDetail = detail;
		}
		baseDao.save(formDataBindingDetail);
		return formDataBindingDetail;
	}

	@Override
	public void copyDataBinding(FormRevision fromFormRevision,FormRevision toFormRevision) {
		List<FormDataBinding> formDataBindings = getFormDataBindingByFormRevisionId(fromFormRevision.getId());
		for(FormDataBinding formDataBinding : formDataBindings){
			copyDataBinding(toFormRevision,formDataBinding);
		}
		
	}

	private void copyDataBinding(FormRevision newformRevision,FormDataBinding formDataBinding) {
		FormDataBinding newBinding = new FormDataBindingEntity();
		BeanUtils.copyProperties(formDataBinding, newBinding);
		// Clearing the copied id makes the save insert a new row instead of overwriting the source
		// binding.
		newBinding.setId(null);
		newBinding.setRevisionId(newformRevision.getId());
		baseDao.save(newBinding);
		// 处理子属性
		List<FormDataBindingDetail> formDataBindingDetails =getFormDataBindingDetail(formDataBinding.getId());
		for(FormDataBindingDetail formDataBindingDetail : formDataBindingDetails){
			copyFormDataBindingDetail(newBinding,formDataBindingDetail);
		}
	}

	private void copyFormDataBindingDetail(FormDataBinding newBinding,FormDataBindingDetail formDataBindingDetail) {
		FormDataBindingDetail detail = new FormDataBindingDetailEntity();
		BeanUtils.copyProperties(formDataBindingDetail, detail);
		detail.setId(null);
		detail.setFormDataBindingId(newBinding.getId());
		baseDao.save(detail);
	}

	private List<FormDataBinding> getFormDataBindingByFormRevisionId(
			Integer formRevisionId ) {
		return baseDao.criteria(FormDataBindingEntity.class, Restrictions.eq("revisionId", formRevisionId));
	}

	private void addGridControlProperty(List<DataObject> dataObjects,
			FormDataBinding formDataBinding,
			List<DataObjectDetail> dataObjectDetails) {
		// getDataObject is called only for its check and caching. A field whose data object cannot
		// be found throws before its detail row is saved.
		for (DataObjectDetail dataObjectDetail : dataObjectDetails) {
			getDataObject(dataObjects, dataObjectDetail);
			FormDataBindingDetail formDataBindingDetailEntity = new FormDataBindingDetailEntity();
			formDataBindingDetailEntity.setFormDataBindingId(formDataBinding.getId());
			formDataBindingDetailEntity.setControlName(dataObjectDetail.getObjdetailname());
			formDataBindingDetailEntity.setColumnName(dataObjectDetail.getObjdetailname());
			formDataBindingDetailEntity.setBusinessDataObjectDetail(dataObjectDetail.getMetadataobjectitem());
			baseDao.save(formDataBindingDetailEntity);

		}
	}

	private FormDataBinding getFormDataBinding(Integer formDataBindingId) {
		return (FormDataBinding) baseDao.get(FormDataBindingEntity.class, formDataBindingId);
	}

	// Searches the per-call cache by id first and only then asks dataModelService, adding what it
	// finds so later fields of the same object reuse it. A missing object throws a
	// RuntimeException.
	private DataObject getDataObject(List<DataObject> dataObjects,
			DataObjectDetail dataObjectDetail) {
		for (DataObject dataObject : dataObjects) {
			if (dataObject.getId().equals(dataObjectDetail.getDataObjectId())) {
				return dataObject;
			}
		}
		DataObject dataObject = dataModelService.getDataObject(dataObjectDetail
				.getDataObjectId());
		if (dataObject == null) {
			throw new RuntimeException("the DataObject not found![id:"
					+ dataObjectDetail.getDataObjectId() + "]");
		}
		dataObjects.add(dataObject);
		return dataObject;
	}

}

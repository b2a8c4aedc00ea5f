/*
 * Exposes form administration over HTTP. It searches, saves, reads and deletes forms, manages
 * their revisions and layouts, lists a form's data model objects and fields, and maintains the
 * bindings between form controls and data fields. Each handler delegates to FormService,
 * DataModelService or FormDataBindingService. It writes its answer straight to the response
 * through the inherited write, writeJson, writeOk and writeError helpers rather than returning a
 * view. Handlers that wrap the service call in try/catch log the exception, write an error message
 * and return early, so no success response follows a failure.
 */
package com.melnelor.dcc.form.controller;

import com.alibaba.fastjson.JSONArray;
import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.base.datagrid.IDataGrid;
import com.melnelor.dcc.bde.entity.model.CustomDataObject;
import com.melnelor.dcc.bde.entity.model.DataModel;
import com.melnelor.dcc.bde.entity.model.DataObject;
import com.melnelor.dcc.bde.entity.model.DataObjectDetail;
import com.melnelor.dcc.bde.entity.model.DataObjectDetailEntity;
import com.melnelor.dcc.bde.helper.MetaObject;
import com.melnelor.dcc.bde.helper.MetaObjectProperty;
import com.melnelor.dcc.bde.service.DataModelService;
import com.melnelor.dcc.form.Form;
import com.melnelor.dcc.form.FormDataBinding;
import com.melnelor.dcc.form.FormDataBindingDetail;
import com.melnelor.dcc.form.FormRevision;
import com.melnelor.dcc.form.dto.FormDTOConverter;
import com.melnelor.dcc.form.entity.model.FormDataBindingDetailEntity;
import com.melnelor.dcc.form.entity.model.FormDataBindingEntity;
import com.melnelor.dcc.form.entity.model.FormEntity;
import com.melnelor.dcc.form.helper.CADFormEngine;
import com.melnelor.dcc.form.service.FormDataBindingService;
import com.melnelor.dcc.form.service.FormService;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every handler path below is relative to /form. getUser and the write helpers are not declared
 * here and come from LoggedinController.
 */
@RequestMapping("/form")
@Controller
public class FormController extends LoggedinController {

	private static Log logger = LogFactory.getLog(FormController.class);

	@Autowired
	@Qualifier("formService")
	private FormService formService;
	@Autowired
	@Qualifier("dataModelService")
	private DataModelService dataModelService;
	@Autowired
	@Qualifier("formDataBindingService")
	private FormDataBindingService formDataBindingService;

	/**
	 * A missing condition defaults to an empty string, a missing page to 1 and missing rows to 10,
	 * so a bare request returns the first ten matches.
	 */
	@RequestMapping("/search")
	public void search(
			@RequestParam(value = "condition", required = false, defaultValue = "") String condition,
			@RequestParam(value = "page", required = false, defaultValue = "1") int pageIndex,
			@RequestParam(value = "rows", required = false, defaultValue = "10") int pageSize,
			HttpServletResponse response) throws IOException {
		// The grid object returned by the service is serialized as-is, so its shape defines the
		// paging JSON the client sees.
		IDataGrid<Form> dg = formService.search(condition, pageIndex, pageSize);
		writeJson(response, dg);
	}

	@RequestMapping("/save")
	public void save(@ModelAttribute("form") FormEntity form,
			HttpServletRequest request, HttpServletResponse response) {
		try {
			// The creator id is taken from the logged-in user and overwrites whatever the bound
			// form carried, so clients cannot set it.
			UserDTO user = getUser(request);
			form.setCreatedUserId(user.getId());
			// The service's return value replaces the bound entity, so the success payload
			// reflects what the service produced rather than the raw request fields.
			form = (FormEntity) formService.save(form);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			writeError(response, "保存失败！");
			return;
		}
		writeOk(response, "保存成功！", form);
	}

	@RequestMapping("/detail")
	public void detail(@RequestParam("id") int id,
			HttpServletResponse response) throws IOException {
		// Returns the Form object directly. By contrast, /formDetail passes the same lookup
		// through FormDTOConverter first.
		Form form = formService.getForm(id);
		writeJson(response, form);
	}
	
	@RequestMapping("/delete")
	public void delete(@RequestParam("id") int id,
			HttpServletResponse response) {
		try {
			formService.deleteForm(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			writeError(response, "删除失败！");
			return;
		}
		writeOk(response, "删除成功！");
	}

	/**
	 * 查询单据数据
	 * @param id
	 * @param response
	 * @throws IOException
	 */
	@RequestMapping("/formDetail")
	public void getForm(@RequestParam("id") int id,
			HttpServletResponse response) throws IOException {
		
		Form form = formService.getForm(id);
						 
		// Converted to a DTO before writing, so the JSON shape is decided by FormDTOConverter, not
		// by the Form type.
		writeJson(response, FormDTOConverter.toDTO(form));
	}
	
	@RequestMapping("/datamodel")
	public void listResource(@RequestParam("formid") int id,
			@RequestParam(value = "types", required = false, defaultValue="object,field") String types,
			HttpServletResponse response) throws IOException {
		// The client always receives a JSON array. It is empty when the form is missing, has no
		// data model id, or the model cannot be loaded.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Form form = formService.getForm(id);
		if(form==null || form.getDataModelId()==null){
			writeJson(response, list);
			return;
		}
		DataModel dataModel = dataModelService.getDataModel(form.getDataModelId(),true,true);
		if(dataModel==null){
			writeJson(response, list);
			return;
		}
		// The types parameter is lower-cased and tested by substring. "Object,FIELD" therefore
		// yields objects with children, "object" yields objects without children, and "field"
		// alone yields an empty list because the object check fails first.
		types=types.toLowerCase();
		if(types.contains("object")){
			boolean containField = types.contains("field");
			// Custom data objects are added before regular data objects, each in its collection's
			// iteration order, and the client receives that order.
			Iterator<CustomDataObject> bcdoIte = dataModel.getCustomDataObjects().iterator();
			while(bcdoIte.hasNext()){
				CustomDataObject bcdo = bcdoIte.next();
			 
				// Metadata for each object is read through the service's cache rather than rebuilt
				// from the model entity.
				MetaObject mo = dataModelService.getMetaObjectFromCache(bcdo);
				 
				Map<String, Object> objmap = buildMap(mo,containField);
				list.add(objmap);
			}
 
			Iterator<DataObject> bdoIte = dataModel.getDataObjects().iterator();
			while(bdoIte.hasNext()){
				DataObject bdo = bdoIte.next();
			 
				MetaObject mo = dataModelService.getMetaObjectFromCache(bdo);
				 
				Map<String, Object> objmap = buildMap(mo,containField);
				list.add(objmap);
			}
		}
		writeJson(response, list); 
	}
	
	/**
	 * Builds one entry of the data model listing: the object's Java name and description, plus,
	 * when containField is true, a "children" list holding a name and desc for each property.
	 * Without containField the "children" key is absent entirely, not empty.
	 */
	private Map<String, Object> buildMap(MetaObject metaObject,boolean containField){
		Map<String, Object> objmap = new HashMap<String, Object>();
		objmap.put("name", metaObject.getJavaName());
		objmap.put("desc", metaObject.getDescription());
		if(containField){
			List<Map<String, Object>> fieldList = new ArrayList<Map<String, Object>>();
			// The list is put into the map before it is filled. This works because the map holds
			// the same list reference that the loop then appends to.
			objmap.put("children", fieldList);
			for(MetaObjectProperty mop :metaObject.getPropertyList()){
				Map<String, Object> fieldmap = new HashMap<String, Object>();
				fieldmap.put("name", mop.getJavaName());
				fieldmap.put("desc", mop.getDescription());
				fieldList.add(fieldmap);
			}
		}
		return objmap;
	}

	@RequestMapping("/revision/list")
	public void listRevision(@RequestParam("formid") int formid,
			HttpServletResponse response) throws IOException {
		List<FormRevision> list = formService.listFormRevisionByFormId(formid);
		writeJson(response, list);
	}

	@RequestMapping("/revision/layout/get")
	public void getLayoutContent(@RequestParam("id") int id,
			HttpServletResponse response) throws IOException {
		// The layout text is written raw, not JSON-encoded, so the client receives the stored
		// content unchanged.
		String content = formService.getLayout(id);
		write(response,content);
	}
	
	@RequestMapping("/revision/layout/save")
	public void saveLayoutContent(@RequestParam("id") int id,
			@RequestParam("content") String content,
			@RequestParam(value = "json", required = false) String sheetLayout,
			HttpServletResponse response) throws IOException {
		try{
		// The sheet layout parameter is optional and may reach the service as null.
		formService.saveFormRevision(id,content,sheetLayout);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			// Unlike /save, the error message here appends the exception's message, exposing the
			// service's reason to the client.
			writeError(response,"保存失败！"+e.getMessage());
			return;
		}
		writeOk(response,"保存成功");
	}

	@RequestMapping("/revision/add")
	public void addRevision(@RequestParam("formid") int formid,
			HttpServletResponse response) {
		FormRevision formRevision = null;
		try{
			formRevision = formService.addRevision(formid);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			writeError(response,"添加失败！"+e.getMessage());
			return;
		}
		// Both layout contents are cleared on the returned revision before writing, so the
		// response carries only the revision's other fields.
		formRevision.setLayoutcontent(null);
		formRevision.setSheetlayoutcontent(null);
		writeOk(response,"添加成功",formRevision);
	}
	@RequestMapping("/revision/duplicate")
	public void duplicateRevision(@RequestParam("id") int id,
			HttpServletResponse response) {
		FormRevision formRevision = null;
		try{
			formRevision = formService.duplicateRevision(id);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			writeError(response,"复制失败！"+e.getMessage());
			return;
		}
		// As with /revision/add, the bulky layout contents are dropped from the response object.
		formRevision.setLayoutcontent(null);
		formRevision.setSheetlayoutcontent(null);
		writeOk(response,"保存成功",formRevision);
	}

	@RequestMapping("/revision/delete")
	public void deleteRevision(@RequestParam("id")int id,HttpServletResponse response){
		try{
			formService.deleteFormRevision(id);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			writeError(response,"删除失败！"+e.getMessage());
			return;
		}
		writeOk(response,"删除成功");
	}
	
	@RequestMapping("/revision/activate")
	public void activateRevision(@RequestParam("id")int id,HttpServletResponse response){
		Form form = null;
		try{
			// Activation answers with the owning form, not the revision, so the client can read
			// the form's updated state.
			form = formService.activateRevision(id);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			writeError(response,"激活失败！"+e.getMessage());
			return;
		}
		writeOk(response,"激活成功",form);		
	}
	
	/**
	 * 获得表单版本布局信息
	 * @param formId
	 * @param formRevisionId
	 * @param response
	 * @throws IOException
	 */
	@RequestMapping("/revision/content")
	public void getRevisionContent(
			@RequestParam(value = "formId", required = false) Integer formId,
			@RequestParam(value = "formRevisionId", required = false) Integer formRevisionId,
			HttpServletResponse response) throws IOException {
		// Resolves which layout to serve from either id. When only a revision id is given, its
		// form id is looked up first so the form type can be checked.
		Form form = null;
		FormRevision formRevision = null;
		if (formId == null && formRevisionId != null) {
			formRevision = formService.getFormRevision(formRevisionId);
			if (formRevision != null) {
				formId = formRevision.getFormId();
			}
		}
		if (formId != null) {
			form = formService.getForm(formId);
		}
		String content = null;
		// Forms whose type equals this fixed literal, ignoring case, get their layout from
		// CADFormEngine, and any revision id is ignored.
		if (form != null && "CADContainer CAD表单".equalsIgnoreCase(form.getFormtype())) {
			content = CADFormEngine.getLayout();
		} else {
			// With no revision id, the form's active revision is used. For example, formId=5 alone
			// serves the layout of form 5's active revision.
			if (formRevisionId == null && form != null) {
				formRevisionId = form.getActiverevisionId();
			}
			content = formService.getLayout(formRevisionId);
		}
			 
		write(response,content);
	}
	
	/**
	 * 查询表单控件对应绑定的字段列表
	 * @param formRevisionId
	 * @param response
	 * @throws IOException
	 */
	@RequestMapping("/formDataBinding")
	public void getFormDataBinding(@RequestParam(value = "formRevisionId", required = true) Integer formRevisionId,
			HttpServletResponse response) throws IOException {
		
		List<FormDataBinding> formDataBindingList = formDataBindingService.listFormDataBinding(formRevisionId,true);
		
		writeJson(response, FormDTOConverter.toDTO(formDataBindingList));
	}
	
	@RequestMapping("/formDataBinding/delete")
	public void deleteFormDataBinding(@RequestParam(value = "formDataBindingId", required = true) Integer formDataBindingId,
			HttpServletResponse response) throws IOException {
		
		// The boolean result from the service is sent as the ok payload, so callers read success
		// from that value rather than from the message.
		boolean result = formDataBindingService.deleteFormDataBinding(formDataBindingId);
		
		writeOk(response, "删除成功！",result);
	}
	
	@RequestMapping("/formDataBinding/save")
	public void saveFormDataBinding(@ModelAttribute("formDataBinding") FormDataBindingEntity formDataBinding,
			HttpServletRequest request, HttpServletResponse response) throws IOException {

		// The saved binding is converted to a DTO, so the client gets the service's result, not
		// the submitted entity.
		FormDataBinding dataBinding = formDataBindingService.save(formDataBinding);
		
		writeOk(response,"保存成功！",FormDTOConverter.toDTO(dataBinding));
	}
	
	@RequestMapping("/formDataBindingDetail/save")
	public void saveFormDataBindingDetail(@ModelAttribute("formDataBindingDetail") FormDataBindingDetailEntity formDataBindingDetail,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		
		FormDataBindingDetail detail = formDataBindingService.save(formDataBindingDetail);
		
		writeOk(response, "保存成功！",FormDTOConverter.toDTO(detail));
	}
	
	@RequestMapping("/mobile/addControl")
	public void addMobileControl( @RequestParam(value = "dataObjectDetail", required = true) String dataObjectDetail,
			@RequestParam(value = "formRevisionId", required = true) Integer formRevisionId,
			@RequestParam(value = "formId", required = true) Integer formId,
			@RequestParam(value = "isgrid", required = true) Boolean isgrid,
			HttpServletRequest request,HttpServletResponse response) throws IOException{
		
		// The dataObjectDetail parameter must be a JSON array of DataObjectDetailEntity objects.
		// fastjson maps each element onto that class.
		List<DataObjectDetailEntity> list = JSONArray.parseArray(dataObjectDetail, DataObjectDetailEntity.class);
		
		List<DataObjectDetail> dataObjectDetails = new ArrayList<DataObjectDetail>();
		
		// The elements are copied into a List<DataObjectDetail> because Java generics make a
		// List<DataObjectDetailEntity> unassignable to that type, even though each element is a
		// DataObjectDetail.
		for (DataObjectDetailEntity detailEntity : list) {
			dataObjectDetails.add(detailEntity);
		}
		
		List<FormDataBinding> formDataBindingList= null;
		
		// The isgrid flag chooses between addGridControl and addControl for the same form,
		// revision and details. Both results are returned the same way.
		if(isgrid)
			formDataBindingList = formDataBindingService.addGridControl(formId, formRevisionId, dataObjectDetails);
		else
			formDataBindingList = formDataBindingService.addControl(formId, formRevisionId, dataObjectDetails);
		
		 
		// The bindings created by the service are converted to DTOs and written as a JSON array.
		writeJson(response, FormDTOConverter.toDTO(formDataBindingList));
	}
}

/*
 * Contract for a form record; of its values, only the creation time and user, the guid, the
 * resource name and the active revision id can be set through it.
 */
package com.melnelor.dcc.form;

import java.util.Date;

/**
 * 表单
 */
public interface Form {

	Integer getId();

	String getFormname();

	String getFormtype();

	String getFormstyle();

	Date getCreatedTime();

	void setCreatedTime(Date createdTime);

	Integer getCreatedUserId();

	void setCreatedUserId(Integer createdUserId);

	String getRemark();

	String getAuditstate();

	String getGuid();

	void setGuid(String guid);

	String getResourcename();

	void setResourcename(String resourcename);

	Integer getDataModelId();

	Integer getActiverevisionId();

	void setActiverevisionId(Integer activerevisionId);

}

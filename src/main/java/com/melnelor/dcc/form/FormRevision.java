/*
 * Contract for one stored revision of a form: sheet and plain layout content as raw bytes, the
 * revision user and dates, a remark, and a revisionid value separate from the row id.
 */
package com.melnelor.dcc.form;

import java.util.Date;

/**
 * 表单版本
 */
public interface FormRevision {

	Integer getId();

	byte[] getSheetlayoutcontent();

	void setSheetlayoutcontent(byte[] sheetlayoutcontent);

	byte[] getLayoutcontent();

	void setLayoutcontent(byte[] layoutcontent);

	Integer getRevisionuserid();

	Date getRevisiondate();

	Date getModifydate();

	String getRemark();

	Integer getRevisionid();

	Integer getFormId();

}

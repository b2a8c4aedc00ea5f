/*
 * Contract for one page of grid data plus the total row count.
 */
package com.melnelor.bdf.base.datagrid;

import java.util.List;

/**
 * 分页表格数据：总数与当前页行
 */
public interface IDataGrid<T> {

	int getTotal();

	void setTotal(int total);

	List<T> getRows();

	void setRows(List<T> rows);

}

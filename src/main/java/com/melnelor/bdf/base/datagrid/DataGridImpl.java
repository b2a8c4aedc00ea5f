/*
 * Plain mutable holder behind IDataGrid, where total is the overall row count and rows is the
 * current page; total starts at 0 and rows at null until they are set.
 */
package com.melnelor.bdf.base.datagrid;

import java.util.List;

public class DataGridImpl<T> implements IDataGrid<T> {

	private int total;
	private List<T> rows;

	@Override
	public int getTotal() {
		return total;
	}

	@Override
	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public List<T> getRows() {
		return rows;
	}

	@Override
	public void setRows(List<T> rows) {
		this.rows = rows;
	}

}

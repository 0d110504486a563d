/*
 * Mutable holder for a list query: the entity type, plus filters, sum fields, group-by sum fields,
 * a group-by column and a timeout, each set and read through plain accessors.
 */
package kd.bos.entity.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.orm.query.QFilter;

/**
 * What a list queries: its entity, filters, sum fields and grouping.
 */
public class QueryBuilder {

	private MainEntityType entityType;
	private List<ListField> sumFields;
	/**
	 * Starts as an empty list rather than null, so callers can iterate or add without calling the
	 * setter first.
	 */
	private List<String> groupBySumFields = new ArrayList<>();
	private String groupBy;
	private int timeOutSecends;
	/**
	 * Starts as an empty array, so a query built without setting filters gets no where clause from
	 * ORM.
	 */
	private QFilter[] filters = new QFilter[0];

	public MainEntityType getEntityType() {
		return entityType;
	}

	public void setEntityType(MainEntityType entityType) {
		this.entityType = entityType;
	}

	/**
	 * Throws NullPointerException until setEntityType has been called.
	 */
	public String getEntityName() {
		return entityType.getName();
	}

	public List<ListField> getSumFields() {
		return sumFields;
	}

	public void setSumFields(List<ListField> sumFields) {
		this.sumFields = sumFields;
	}

	public List<String> getGroupBySumFields() {
		return groupBySumFields;
	}

	public void setGroupBySumFields(List<String> groupBySumFields) {
		this.groupBySumFields = groupBySumFields;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	public int getTimeOutSecends() {
		return timeOutSecends;
	}

	public void setTimeOutSecends(int timeOutSecends) {
		this.timeOutSecends = timeOutSecends;
	}

	public QFilter[] getFilters() {
		return filters;
	}

	public void setFilters(QFilter[] filters) {
		this.filters = filters;
	}
}

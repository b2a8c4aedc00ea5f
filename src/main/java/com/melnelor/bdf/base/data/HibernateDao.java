/*
 * Generic data access bean, registered as "baseDao", that runs criteria queries, HQL, gets, saves
 * and deletes on the Hibernate session bound to the current context. Every call goes through
 * getSession, so callers must run inside a transaction or another context that has bound a current
 * session. HQL parameters are bound by name from a map, and arrays and collections are bound as
 * value lists.
 */
package com.melnelor.bdf.base.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 基于当前 Hibernate 会话的通用数据访问
 */
@SuppressWarnings({ "unchecked", "deprecation" })
@Repository("baseDao")
public class HibernateDao {

	@Autowired
	private SessionFactory sessionFactory;

	protected Session getSession() {
		// getCurrentSession fails when no session is bound, for example outside a transactional
		// method.
		return sessionFactory.getCurrentSession();
	}

	public Criteria getCriteria(Class<?> clazz) {
		return getSession().createCriteria(clazz);
	}

	private Criteria getCriteria(Class<?> clazz, List<Criterion> criterions) {
		Criteria criteria = getCriteria(clazz);
		for (Criterion criterion : criterions) {
			criteria.add(criterion);
		}
		return criteria;
	}

	public <T> List<T> criteria(Class<?> clazz, Criterion criterion) {
		// An empty order array adds no ordering, which leaves row order to the database.
		return criteria(clazz, criterion, new Order[0]);
	}

	public <T> List<T> criteria(Class<?> clazz, List<Criterion> criterions) {
		return getCriteria(clazz, criterions).list();
	}

	public <T> List<T> criteria(Class<?> clazz, Criterion criterion, Order[] orders) {
		Criteria criteria = getCriteria(clazz).add(criterion);
		for (Order order : orders) {
			criteria.addOrder(order);
		}
		return criteria.list();
	}

	public Object get(Class<?> clazz, Serializable id) {
		return getSession().get(clazz, id);
	}

	/** 新增或更新；新实体保存后即有 id */
	public void save(Object entity) {
		getSession().saveOrUpdate(entity);
	}

	public void delete(Object entity) {
		getSession().delete(entity);
	}

	public Object max(Class<?> clazz, String property, Criterion[] criterions) {
		// Null when no row matches, since the max over no rows is null.
		return getCriteria(clazz, Arrays.asList(criterions)).setProjection(Projections.max(property)).uniqueResult();
	}

	public <T> List<T> hql(Class<?> clazz, String hql, Map<String, Object> args) {
		return (List<T>) query(hql, args).list();
	}

	public int executeHql(Class<?> clazz, String hql, Map<String, Object> args) {
		// Returns the number of rows the update or delete touched.
		return query(hql, args).executeUpdate();
	}

	private Query<?> query(String hql, Map<String, Object> args) {
		Query<?> query = getSession().createQuery(hql);
		if (args != null) {
			for (Map.Entry<String, Object> arg : args.entrySet()) {
				Object value = arg.getValue();
				// Arrays and collections go through setParameterList so that a named parameter
				// such as :ids can fill an IN (...) list; for example, {ids: [1, 2]} binds two
				// values.
				if (value instanceof Object[]) {
					query.setParameterList(arg.getKey(), (Object[]) value);
				} else if (value instanceof Collection) {
					query.setParameterList(arg.getKey(), (Collection<?>) value);
				} else {
					query.setParameter(arg.getKey(), value);
				}
			}
		}
		return query;
	}

}

/*
 * Reads a platform variable's value by exact name through the shared Hibernate DAO, inside a
 * transaction.
 */
package com.melnelor.dcc.setting.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.dcc.setting.entity.model.EnvVariableEntity;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Component("envVariableService")
public class EnvVariableServiceImpl implements EnvVariableService {

	@Autowired
	@Qualifier("baseDao")
	private HibernateDao baseDao;

	@Override
	public String getEnvVariableValue(String name) {
		List<EnvVariableEntity> list = baseDao.criteria(EnvVariableEntity.class, Restrictions.eq("name", name));
		// An empty result gives null. With duplicate names the first row wins, in whatever order
		// the query returns them, since no order is requested.
		return list.isEmpty() ? null : list.get(0).getValue();
	}

}

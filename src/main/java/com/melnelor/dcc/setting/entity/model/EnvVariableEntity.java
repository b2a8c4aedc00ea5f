/*
 * JPA entity for one named platform variable and its value. The mapping sits on the getters, so
 * JPA uses property access. The discriminator column lets subclasses share SET_ENVVARIABLE, and
 * rows of this class carry base.
 */
package com.melnelor.dcc.setting.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * 平台环境变量
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "SET_ENVVARIABLE")
@DataBase("model")
public class EnvVariableEntity implements Serializable, AuditableEntity {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name; // 变量名
	private String value; // 变量值

	/**
	 * Keys come from the sequence S_SET_ENVVARIABLE one at a time (allocationSize 1), so each
	 * insert fetches the next sequence value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_SET_ENVVARIABLE", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Not declared unique, so several rows may share a name; the service then returns the first
	 * one its query yields.
	 */
	@Column(name = "NAME", length = 200)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "VARVALUE", length = 4000)
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

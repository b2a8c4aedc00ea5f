/*
 * Subtype of DataObject stored in the same table; rows whose discriminator is 'custom' load as
 * this class.
 */
package com.melnelor.dcc.bde.entity.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * 数据模型中的自定义数据对象(BDE_DATAOBJECT 中 discriminator = 'custom')
 */
@Entity
@DiscriminatorValue("custom")
public class CustomDataObject extends DataObject {

	private static final long serialVersionUID = 1L;

}

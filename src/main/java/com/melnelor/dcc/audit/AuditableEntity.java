package com.melnelor.dcc.audit;

/**
 * 可审计实体的标记
 */
public interface AuditableEntity {

}

/*
 * Stand-in for the framework's base class of company-scoped entities: a small working replacement
 * that adds nothing this project uses to UkJpaEntity.
 */
package nts.uk.shr.infra.data.entity;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class ContractUkJpaEntity extends UkJpaEntity {
}

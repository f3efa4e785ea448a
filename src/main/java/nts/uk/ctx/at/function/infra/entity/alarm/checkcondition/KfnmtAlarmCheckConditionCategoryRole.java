/*
 * Maps one row of KFNMT_AL_CHECK_CON_CAT_ROLE, whose only data is its four-part key: the company,
 * category and code of an alarm check condition plus a role id. The constructor builds that key,
 * and getKey hands it to the ContractUkJpaEntity base.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * A role that may use the alarm check condition.
 */
@NoArgsConstructor
@Entity
@Table(name = "KFNMT_AL_CHECK_CON_CAT_ROLE")
public class KfnmtAlarmCheckConditionCategoryRole extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	public KfnmtAlarmCheckConditionCategoryRolePk pk;

	/**
	 * Every column is part of the key, so building the key is all a new row needs; two rows built
	 * from the same four values have equal keys.
	 */
	public KfnmtAlarmCheckConditionCategoryRole(String companyId, int category, String code, String roleId) {
		this.pk = new KfnmtAlarmCheckConditionCategoryRolePk(companyId, category, code, roleId);
	}

	@Override
	protected Object getKey() {
		return pk;
	}
}

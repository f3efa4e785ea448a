package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckConditionCategoryPk;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * 36 agreement sub-condition of an alarm check condition, keyed by its key;
 * the domain does not model it.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_AL_CHECK_SUB_CON_AG")
public class KfnmtAlCheckSubConAg extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed only by company, category and code, so each alarm check condition has at most one row
	 * here. Two rows need distinct keys.
	 */
	@EmbeddedId
	public KfnmtAlarmCheckConditionCategoryPk pk;

	@Override
	protected Object getKey() {
		return pk;
	}
}

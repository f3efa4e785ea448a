package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * Master check condition of an alarm check condition, keyed by its key;
 * the domain does not model it.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_MASTER_CHECK_CON")
public class KfnmtMasterCheckAlarmCheckCon extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses the same three-column key as the alarm check condition, which allows only one row for
	 * each condition.
	 */
	@EmbeddedId
	public KfnmtAlarmCheckConditionCategoryPk pk;

	@Override
	protected Object getKey() {
		return pk;
	}
}

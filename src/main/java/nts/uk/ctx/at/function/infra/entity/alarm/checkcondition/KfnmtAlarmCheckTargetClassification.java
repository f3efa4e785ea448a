/*
 * Maps one classification code chosen by an extraction target condition. The row is only its key,
 * the owning condition's id plus the code, which the constructor builds.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

@NoArgsConstructor
@Entity
@Table(name = "KFNMT_AL_CHECK_TARGET_CLS")
public class KfnmtAlarmCheckTargetClassification extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	public KfnmtAlarmCheckTargetPk pk;

	/**
	 * The link to the owner goes only through targetConditionId in the key, which shares the
	 * TARGET_CONDITION_ID column with the owner's join column.
	 */
	public KfnmtAlarmCheckTargetClassification(String targetConditionId, String code) {
		this.pk = new KfnmtAlarmCheckTargetPk(targetConditionId, code);
	}

	@Override
	protected Object getKey() {
		return pk;
	}
}

/*
 * Maps the KFNMT_AL_CHECK_4W4D row of a 4-week-4-days alarm check condition. It takes
 * KfnmtAlarmCheckConditionCategoryPk as its own key, so a condition has at most one such row, and
 * it stores one int check setting.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.fourweekfourdayoff;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckConditionCategoryPk;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * 4週4休のアラームチェック条件, keyed by the key of its alarm check condition.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_AL_CHECK_4W4D")
public class KfnmtAlarmCheck4W4D extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	public KfnmtAlarmCheckConditionCategoryPk pk;

	/**
	 * Kept as a raw int; nothing in this class converts it to an enum.
	 */
	@Column(name = "FOUR_W4D_CHECK_COND")
	public int fourW4DCheckCond;

	@Override
	protected Object getKey() {
		return pk;
	}
}

package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Key of one code of an extraction target condition: business type, job title, employment or
 * classification.
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class KfnmtAlarmCheckTargetPk implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "TARGET_CONDITION_ID")
	public String targetConditionId;

	/**
	 * A code appears once per condition in one table. The same code may still sit in the tables of
	 * other kinds.
	 */
	@Column(name = "CD")
	public String code;
}

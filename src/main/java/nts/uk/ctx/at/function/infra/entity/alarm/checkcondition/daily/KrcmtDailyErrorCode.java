/*
 * Maps a KRCMT_DAILY_ERROR_CODE row that links one daily alarm condition id to one error/alarm
 * code; the row carries nothing beyond its two-part key.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * An error or alarm code that a daily condition checks.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KRCMT_DAILY_ERROR_CODE")
public class KrcmtDailyErrorCode extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both columns sit in this key, so a given condition-and-code pair can be stored only once.
	 */
	@EmbeddedId
	public KrcmtDailyErrorCodePK krcmtDailyErrorCodePK;

	@Override
	protected Object getKey() {
		return krcmtDailyErrorCodePK;
	}
}

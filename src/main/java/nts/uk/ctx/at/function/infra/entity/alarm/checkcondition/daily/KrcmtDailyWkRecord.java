/*
 * Maps a KRCMT_DAILY_WK_RECORD row that links one daily alarm condition id to one work record
 * condition id, with no column beyond its two-part key.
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
 * A work record extraction condition that a daily condition checks.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KRCMT_DAILY_WK_RECORD")
public class KrcmtDailyWkRecord extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The row is wholly key, so a given condition-and-record pair can exist only once.
	 */
	@EmbeddedId
	public KrcmtDailyWkRecordPK krcmtDailyWkRecordPK;

	@Override
	protected Object getKey() {
		return krcmtDailyWkRecordPK;
	}
}

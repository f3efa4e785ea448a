/*
 * Maps one daily alarm check condition, keyed by DAILY_ALARM_CON_ID, with two scalar settings and
 * two owned child lists: error/alarm codes and work record extraction conditions. Both lists join
 * back on the same DAILY_ALARM_CON_ID column and cascade all operations with orphan removal. As a
 * result, persisting or merging this entity writes its child rows, and removing an element from a
 * list deletes that row. The child rows are changed through these lists rather than on their own.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * 日次のアラームチェック条件, with the error/alarm codes and work record conditions it owns.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KRCMT_DAILY_ALARM_CON")
public class KrcmtDailyAlarmCondition extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "DAILY_ALARM_CON_ID")
	public String dailyAlarmConID;

	@Column(name = "ADD_APPLICATION")
	public boolean addApplication;

	@Column(name = "CON_EXTRACTED_DAILY")
	public int conExtractedDaily;

	/**
	 * Clearing this list and saving the parent deletes every error/alarm code row of this
	 * condition through orphan removal.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "DAILY_ALARM_CON_ID", referencedColumnName = "DAILY_ALARM_CON_ID")
	public List<KrcmtDailyErrorCode> listErrorAlarmCode;

	/**
	 * Shares the join column with the error/alarm code list, so both child sets are found by the
	 * same id.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "DAILY_ALARM_CON_ID", referencedColumnName = "DAILY_ALARM_CON_ID")
	public List<KrcmtDailyWkRecord> listExtractConditionWorkRecord;

	@Override
	protected Object getKey() {
		return dailyAlarmConID;
	}
}

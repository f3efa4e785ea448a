/*
 * Maps a monthly alarm check condition keyed by its id, together with the KfnmtMonAlarmCode rows
 * that name its extraction conditions. The children join on MON_ALARM_CHECK_CON_ID in their own
 * table, which is also the first column of their key.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly;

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
 * 月次のアラームチェック条件, with the extraction condition codes it owns.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_MON_ALARM_CHECK_CON")
public class KfnmtMonAlarmCheckCon extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MON_ALARM_CHECK_CON_ID")
	public String monAlarmCheckConID;

	/**
	 * Cascade ALL carries persist, merge and remove down to the codes, and orphanRemoval deletes
	 * any code row that is dropped from this list.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "MON_ALARM_CHECK_CON_ID", referencedColumnName = "MON_ALARM_CHECK_CON_ID")
	public List<KfnmtMonAlarmCode> listMonAlarmCode;

	@Override
	protected Object getKey() {
		return monAlarmCheckConID;
	}
}

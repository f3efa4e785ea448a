/*
 * Maps a multi-month alarm check condition keyed by its id, with the KfnmtMulMonAlarmCode rows
 * that name its error/alarm conditions. The children join on MUL_MON_ALARM_COND_ID, the first
 * column of their key.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth;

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
 * 複数月のアラームチェック条件, with the error/alarm condition codes it owns.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_MUL_MON_ALARM_COND")
public class KfnmtMulMonAlarmCond extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MUL_MON_ALARM_COND_ID")
	public String mulMonAlarmConID;

	/**
	 * Cascade ALL passes persist, merge and remove down to the codes, and orphanRemoval deletes a
	 * code row once it leaves this list.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "MUL_MON_ALARM_COND_ID", referencedColumnName = "MUL_MON_ALARM_COND_ID")
	public List<KfnmtMulMonAlarmCode> listMulMonAlarmCode;

	@Override
	protected Object getKey() {
		return mulMonAlarmConID;
	}
}

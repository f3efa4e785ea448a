/*
 * Maps one extraction target condition row, keyed by a single string id. Four flags record whether
 * filtering by business type, job title, employment or classification is on, and four lists hold
 * the chosen codes of each kind. Each code row is joined back through TARGET_CONDITION_ID. Because
 * every list cascades all operations and removes orphans, saving this entity writes its code rows,
 * and dropping a code from a list deletes that row; the code rows are not managed separately.
 */
package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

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
 * 抽出対象条件, with its target codes as lists owned by it.
 */
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "KFNMT_AL_CHECK_TARGET_CON")
public class KfnmtAlarmCheckTargetCondition extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	public String id;

	/**
	 * Each flag is stored apart from its list; nothing here ties a false flag to an empty list.
	 */
	@Column(name = "FILTER_BY_BUSINESS_TYPE")
	public boolean filterByBusinessType;

	@Column(name = "FILTER_BY_JOB_TITLE")
	public boolean filterByJobTitle;

	@Column(name = "FILTER_BY_EMPLOYMENT")
	public boolean filterByEmployment;

	@Column(name = "FILTER_BY_CLASSIFICATION")
	public boolean filterByClassification;

	/**
	 * The join column is also part of each child's key, so every child added here must carry this
	 * entity's id as its targetConditionId, or the key and the join disagree.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "TARGET_CONDITION_ID", referencedColumnName = "ID")
	public List<KfnmtAlarmCheckTargetBusinessType> listBusinessType;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "TARGET_CONDITION_ID", referencedColumnName = "ID")
	public List<KfnmtAlarmCheckTargetJobTitle> listJobTitle;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "TARGET_CONDITION_ID", referencedColumnName = "ID")
	public List<KfnmtAlarmCheckTargetEmployment> listEmployment;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "TARGET_CONDITION_ID", referencedColumnName = "ID")
	public List<KfnmtAlarmCheckTargetClassification> listClassification;

	/**
	 * A single-column id, unlike the composite keys of the code rows.
	 */
	@Override
	protected Object getKey() {
		return id;
	}
}

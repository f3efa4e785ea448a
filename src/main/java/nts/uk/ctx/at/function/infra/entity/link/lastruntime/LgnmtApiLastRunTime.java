/*
 * Maps one table row that holds the last import creation time for each company and execution item,
 * keyed by the embedded LgnmtApiLastRunTimePk. toEntity builds that row from an ApiLinkLastRunTime
 * domain object.
 */
package nts.uk.ctx.at.function.infra.entity.link.lastruntime;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.lastruntime.ApiLinkLastRunTime;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * スケジュールの最終実行情報
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "LGNMT_API_LAST_RUN_TIME")
public class LgnmtApiLastRunTime extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private LgnmtApiLastRunTimePk lgnmtApiLastRunTimePk;

	/**
	 * Nullable, so a row may exist before any creation time has been recorded.
	 */
	@Basic(optional = true)
	@Column(name = "IMP_LAST_CREATE_TIME")
	private GeneralDateTime impLastCreateTime;
	
	@Override
	protected Object getKey() {
		return lgnmtApiLastRunTimePk;
	}

	/**
	 * Unwraps the company id and item code with v() to build the key. The positional constructor
	 * arguments must follow the field declaration order that the Lombok all-args constructor uses.
	 */
	public static LgnmtApiLastRunTime toEntity(ApiLinkLastRunTime domain) {
		return new LgnmtApiLastRunTime(
				new LgnmtApiLastRunTimePk(domain.getCompanyId().v(), domain.getExecItemCode().v()),
				domain.getImpLastCreateTime());
	}
}

/*
 * Composite primary key of the last-run-time row, made of company id and execution item code.
 */
package nts.uk.ctx.at.function.infra.entity.link.lastruntime;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * スケジュールの最終実行情報
 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@EqualsAndHashCode
@Embeddable
public class LgnmtApiLastRunTimePk implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CID")
	@Basic(optional = false)
	public String cid;

	@Column(name = "EXEC_ITEM_CD")
	@Basic(optional = false)
	public String execItemCd;
}

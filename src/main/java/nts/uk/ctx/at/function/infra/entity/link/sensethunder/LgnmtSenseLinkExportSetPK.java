/*
 * Embedded primary key for the export settings entity, made of company id and execution item code.
 */
package nts.uk.ctx.at.function.infra.entity.link.sensethunder;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** センスサンダーAPI出力設定 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Data
@Embeddable
public class LgnmtSenseLinkExportSetPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Basic(optional = false)
	@Column(name = "CID")
	public String cid;

	@Basic(optional = false)
	@Column(name = "EXEC_ITEM_CD")
	public String execItemCd;

}

/*
 * Embedded key for mail-setting rows, combining company id, execution item code, send attribute
 * and order number.
 */
package nts.uk.ctx.at.function.infra.entity.link.mailsettings;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * メール設定
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@Embeddable
@Data
public class LgnmtApiMailSettingPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Basic(optional = false)
	@Column(name = "CID")
	public String cid;

	@Basic(optional = false)
	@Column(name = "EXEC_ITEM_CD")
	public String execItemCd;

	@Basic(optional = false)
	@Column(name = "SEND_ATR")
	public int sentAttribute;
	
	@Basic(optional = false)
	@Column(name = "ORDER_NUMBER")
	public int orderNumber;

}

/*
 * Stand-in for the framework's entity base class: a small working replacement with only the
 * members that this project uses, and the common update-date column that JDBCUtil writes.
 */
package nts.uk.shr.infra.data.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class UkJpaEntity {

	@Column(name = "UPD_DATE")
	private LocalDateTime updDate;

	protected abstract Object getKey();
}

/*
 * Checks JpaApiLinkLastRunTimeRepository by writing rows through it and reading them back by
 * company id and item code. Each test uses its own company id, so rows left by other tests never
 * match its lookups. A second row under the same company shows that update and delete reach only
 * the row matching both keys.
 */
package nts.uk.ctx.at.function.infra.repository.link.lastruntime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.LocalDateTime;
import java.util.Optional;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import example.Example;
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.lastruntime.ApiLinkLastRunTime;

class JpaApiLinkLastRunTimeRepositoryTest {

	private final EntityManager em = Example.entityManager();
	private final JpaApiLinkLastRunTimeRepository repo = new JpaApiLinkLastRunTimeRepository();
	{
		// This initializer runs after the two field initializers above, so repo already holds em
		// when any test starts.
		repo.setEntityManager(em);
	}

	/**
	 * Only the hour varies, so t(8) and t(9) differ and a stored time shows which write was kept.
	 */
	private static GeneralDateTime t(int hour) {
		return GeneralDateTime.of(LocalDateTime.of(2024, 5, 1, hour, 30));
	}

	private void insert(String cid, String item, int hour) {
		Example.run(em, () -> repo.insert(ApiLinkLastRunTime.createFromJavaType(cid, item, t(hour))));
	}

	private Optional<ApiLinkLastRunTime> get(String cid, String item) {
		return Example.call(em, () -> repo.getApiLinkLastRunTime(cid, item));
	}

	@Test
	void insertAndGet() {
		insert("LR1", "01", 8);
		ApiLinkLastRunTime r = get("LR1", "01").get();
		assertEquals("LR1", r.getCompanyId().v());
		assertEquals("01", r.getExecItemCode().v());
		assertEquals(t(8), r.getImpLastCreateTime());
		assertFalse(get("LR1", "02").isPresent());
	}

	@Test
	void update() {
		insert("LR2", "01", 8);
		insert("LR2", "02", 8);
		Example.run(em, () -> repo.update(ApiLinkLastRunTime.createFromJavaType("LR2", "01", t(9))));
		assertEquals(t(9), get("LR2", "01").get().getImpLastCreateTime());
		// The 02 row still holds t(8), so the update matched on the item code as well as the
		// company.
		assertEquals(t(8), get("LR2", "02").get().getImpLastCreateTime());
	}

	@Test
	void delete() {
		insert("LR3", "01", 8);
		insert("LR3", "02", 8);
		Example.run(em, () -> repo.delete("LR3", "01"));
		assertFalse(get("LR3", "01").isPresent());
		assertEquals(t(8), get("LR3", "02").get().getImpLastCreateTime());
	}
}

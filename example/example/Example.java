package example;

import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Does the container's part for the repositories: creates the EntityManagerFactory from the
 * persistence unit, hands an EntityManager to the repositories and runs each call in a transaction.
 */
public final class Example {

	private static EntityManagerFactory factory;

	private Example() {
	}

	/** An EntityManager of the persistence unit "function", on the in-memory database. */
	public static synchronized EntityManager entityManager() {
		if (factory == null) {
			factory = Persistence.createEntityManagerFactory("function");
		}
		return factory.createEntityManager();
	}

	/**
	 * Runs one call in its own transaction and clears the persistence context after it, as a
	 * transaction-scoped context of a container would end.
	 */
	public static <T> T call(EntityManager em, Supplier<T> call) {
		em.getTransaction().begin();
		try {
			T result = call.get();
			em.getTransaction().commit();
			return result;
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.clear();
		}
	}

	public static void run(EntityManager em, Runnable call) {
		call(em, () -> {
			call.run();
			return null;
		});
	}

	public static void main(String[] args) {
	}
}

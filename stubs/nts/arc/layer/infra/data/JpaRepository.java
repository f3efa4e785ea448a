/*
 * Stand-in for the framework's repository base class: a small working replacement with only the
 * members that this project calls, doing the work through the JPA EntityManager.
 */
package nts.arc.layer.infra.data;

import java.sql.Connection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

public abstract class JpaRepository {

	@PersistenceContext
	private EntityManager entityManager;

	/** Hands in the EntityManager where no container injects it. */
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	protected EntityManager getEntityManager() {
		return this.entityManager;
	}

	/** The JDBC connection of the EntityManager's current transaction. */
	protected Connection connection() {
		return this.entityManager.unwrap(Connection.class);
	}

	protected QueryProxy queryProxy() {
		return new QueryProxy();
	}

	protected CommandProxy commandProxy() {
		return new CommandProxy();
	}

	public class QueryProxy {

		public <T> Optional<T> find(Object key, Class<T> entityClass) {
			return Optional.ofNullable(entityManager.find(entityClass, key));
		}

		public <T> TypedQueryWrapper<T> query(String jpql, Class<T> resultClass) {
			return new TypedQueryWrapper<>(entityManager.createQuery(jpql, resultClass));
		}
	}

	public static class TypedQueryWrapper<T> {

		private final TypedQuery<T> query;

		TypedQueryWrapper(TypedQuery<T> query) {
			this.query = query;
		}

		public TypedQueryWrapper<T> setParameter(String name, Object value) {
			this.query.setParameter(name, value);
			return this;
		}

		public List<T> getList() {
			return this.query.getResultList();
		}

		public <R> List<R> getList(Function<T, R> mapper) {
			return this.getList().stream().map(mapper).collect(Collectors.toList());
		}

		public Optional<T> getSingle() {
			return this.getList().stream().findFirst();
		}
	}

	public class CommandProxy {

		public void insert(Object entity) {
			entityManager.persist(entity);
		}

		public void insertAll(List<?> entities) {
			entities.forEach(entityManager::persist);
		}

		public void update(Object entity) {
			entityManager.merge(entity);
		}

		public <T> void remove(Class<T> entityClass, Object key) {
			T entity = entityManager.find(entityClass, key);
			if (entity != null) {
				entityManager.remove(entity);
			}
		}
	}
}

/*
 * Stand-in for the framework's date-time type: a small working replacement with only the members
 * that this project calls, and the JPA converter that stores it as a TIMESTAMP column.
 */
package nts.arc.time;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class GeneralDateTime {

	private final LocalDateTime dateTime;

	private GeneralDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	public static GeneralDateTime of(LocalDateTime dateTime) {
		return new GeneralDateTime(dateTime);
	}

	public LocalDateTime localDateTime() {
		return this.dateTime;
	}

	@Override
	public String toString() {
		return this.dateTime.toString();
	}

	@Converter(autoApply = true)
	public static class DateTimeConverter implements AttributeConverter<GeneralDateTime, Timestamp> {

		@Override
		public Timestamp convertToDatabaseColumn(GeneralDateTime attribute) {
			return attribute == null ? null : Timestamp.valueOf(attribute.dateTime);
		}

		@Override
		public GeneralDateTime convertToEntityAttribute(Timestamp dbData) {
			return dbData == null ? null : new GeneralDateTime(dbData.toLocalDateTime());
		}
	}
}

package factory;

/**
 * Marker for the classes whose static methods create instances (view models, models, keys).
 */
public interface InstanceFactory {
}

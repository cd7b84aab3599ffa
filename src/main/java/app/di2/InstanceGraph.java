package app.di2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Qualifier;

/**
 * The instances behind the components (what Dagger's generated component would hold): a type is
 * built from the module method (the app/di modules' provide functions) that returns it, else
 * through its constructor, and then its @Inject fields are set. Each instance is kept in the
 * graph that could build it: the application graph, or a component's child graph when it needs
 * what only that component binds (the activity, the fragment, the view model's SavedStateHandle).
 */
final class InstanceGraph {

  /** Thrown when neither a binding, a module method nor a constructor gives the type. */
  static final class MissingBindingException extends RuntimeException {
    MissingBindingException(String key) {
      super("No binding for " + key);
    }
  }

  private final InstanceGraph parent;
  private final List<Object> modules = new ArrayList<>();
  private final Map<String, Object> instances = new HashMap<>();

  InstanceGraph(InstanceGraph parent, Class<?>... moduleClasses) {
    this.parent = parent;
    for (Class<?> moduleClass : moduleClasses) {
      modules.add(moduleInstance(moduleClass));
    }
  }

  /** Binds {@code instance} to each of {@code types} in this graph. */
  InstanceGraph bind(Object instance, Class<?>... types) {
    for (Class<?> type : types) {
      instances.put(key(type, null), instance);
    }
    return this;
  }

  <T> T get(Class<T> type) {
    return type.cast(get(type, null));
  }

  /** A set binding of {@code element}: what every module method returning one gives. */
  @SuppressWarnings("unchecked")
  <T> Set<T> setOf(Class<T> element) {
    return (Set<T>) elements(element, null);
  }

  /** Builds {@code type} in this graph itself, not kept: a view model per component. */
  Object create(Class<?> type) {
    return construct(type);
  }

  /** Sets every @Inject field of {@code target}'s class and superclasses, superclasses first (as Dagger does). */
  void injectMembers(Object target) {
    java.util.ArrayDeque<Class<?>> order = new java.util.ArrayDeque<>();
    for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      order.push(c);
    }
    for (Class<?> c : order) {
      for (Field field : c.getDeclaredFields()) {
        if (field.isAnnotationPresent(Inject.class) && !Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          try {
            field.set(target, get(field.getGenericType(), qualifier(field.getAnnotations())));
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
  }

  synchronized Object get(Type type, Annotation qualifier) {
    if (type instanceof ParameterizedType) {
      Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
      Type arg = typeArgument(type, raw == Map.class ? 1 : 0);
      if (raw == dagger.Lazy.class) {
        return new LazyValue(this, arg, qualifier);
      }
      if (raw == javax.inject.Provider.class) {
        return (javax.inject.Provider<Object>) () -> get(arg, qualifier);
      }
      if (raw == Set.class && find(type, qualifier) == null) {
        return elements(arg, qualifier);
      }
    }
    String key = key(type, qualifier);
    for (InstanceGraph g = this; g != null; g = g.parent) {
      if (g.instances.containsKey(key)) {
        return g.instances.get(key);
      }
    }
    Method create = qualifier == null ? assistedCreate(type) : null;
    if (create != null) {
      return assistedFactory((Class<?>) type, create);
    }
    return build(type, qualifier, key);
  }

  /**
   * The create method of an assisted factory (Dagger's @AssistedFactory, whose implementation
   * Dagger generates): an interface no module provides, with one abstract method that returns a
   * class to construct.
   */
  private Method assistedCreate(Type type) {
    if (!(type instanceof Class) || !((Class<?>) type).isInterface()) {
      return null;
    }
    for (InstanceGraph g = this; g != null; g = g.parent) {
      if (g.find(type, null) != null) {
        return null;
      }
    }
    Method create = null;
    for (Method method : ((Class<?>) type).getMethods()) {
      if (Modifier.isAbstract(method.getModifiers())) {
        if (create != null) {
          return null;
        }
        create = method;
      }
    }
    return create != null && isConstructible(create.getReturnType()) ? create : null;
  }

  /**
   * An assisted factory built in this graph (the one asking, so the made instances get this
   * component's activity or fragment): each call constructs the returned class with the widest
   * constructor, each parameter taking the first unused call argument of the same type, else
   * coming from this graph.
   */
  private Object assistedFactory(Class<?> type, Method create) {
    return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          if (!method.equals(create)) {
            return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : null;
          }
          Constructor<?> constructor = widestConstructor(create.getReturnType());
          Type[] types = constructor.getGenericParameterTypes();
          Annotation[][] annotations = constructor.getParameterAnnotations();
          Class<?>[] given = create.getParameterTypes();
          boolean[] used = new boolean[given.length];
          Object[] values = new Object[types.length];
          for (int i = 0; i < types.length; i++) {
            int arg = -1;
            for (int j = 0; j < given.length && arg < 0; j++) {
              if (!used[j] && given[j] == constructor.getParameterTypes()[i]) {
                arg = j;
              }
            }
            if (arg >= 0) {
              used[arg] = true;
              values[i] = args[arg];
            } else {
              values[i] = get(types[i], qualifier(annotations[i]));
            }
          }
          constructor.setAccessible(true);
          Object value = constructor.newInstance(values);
          injectMembers(value);
          return value;
        });
  }

  private Object build(Type type, Annotation qualifier, String key) {
    // A component's own module method gives its type per component (Hilt's modules installed in
    // the activity component), even when a parent could build the type through its constructor.
    Object[] provider = find(type, qualifier);
    if (parent != null && provider == null) {
      try {
        return parent.build(type, qualifier, key);
      } catch (MissingBindingException ignored) {
        // Needs something only this graph binds: a parent's module method, if any, runs here.
        for (InstanceGraph g = parent; g != null && provider == null; g = g.parent) {
          provider = g.find(type, qualifier);
        }
      }
    }
    Object value;
    if (provider != null) {
      value = call((Object) provider[0], (Method) provider[1]);
    } else if (qualifier == null && type instanceof Class && isConstructible((Class<?>) type)) {
      value = construct((Class<?>) type);
    } else if (qualifier == null && type instanceof ParameterizedType) {
      value = construct((Class<?>) ((ParameterizedType) type).getRawType());
    } else {
      throw new MissingBindingException(key);
    }
    instances.put(key, value);
    return value;
  }

  /**
   * The module method of this graph that returns {@code type} with the same qualifier; an
   * unqualified request (most fields and parameters carry none) takes a qualified one too.
   */
  private Object[] find(Type type, Annotation qualifier) {
    Object[] any = null;
    for (Object module : modules) {
      for (Method method : methods(module)) {
        if (name(method.getGenericReturnType()).equals(name(type))) {
          Annotation q = qualifier(method.getAnnotations());
          if (Objects.equals(q, qualifier)) {
            return new Object[] {module, method};
          }
          if (qualifier == null && any == null) {
            any = new Object[] {module, method};
          }
        }
      }
    }
    return any;
  }

  /** A set binding: every module method (of this graph and its parents) returning an element. */
  private Set<Object> elements(Type element, Annotation qualifier) {
    Set<Object> set = new LinkedHashSet<>();
    for (InstanceGraph g = this; g != null; g = g.parent) {
      for (Object module : g.modules) {
        for (Method method : methods(module)) {
          if (name(method.getGenericReturnType()).equals(name(element))
              && Objects.equals(qualifier(method.getAnnotations()), qualifier)) {
            set.add(g.call(module, method));
          }
        }
      }
    }
    return set;
  }

  private Object call(Object module, Method method) {
    Object[] args = arguments(method.getGenericParameterTypes(), method.getParameterAnnotations());
    try {
      method.setAccessible(true);
      return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : module, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot provide through " + method, e);
    }
  }

  private Object construct(Class<?> type) {
    Constructor<?> constructor = widestConstructor(type);
    Object[] args =
        arguments(constructor.getGenericParameterTypes(), constructor.getParameterAnnotations());
    try {
      constructor.setAccessible(true);
      Object value = constructor.newInstance(args);
      injectMembers(value);
      return value;
    } catch (ReflectiveOperationException e) {
      if (parent == null && e.getCause() instanceof ClassCastException) {
        // Casts its Context to an activity (Hilt's @ActivityContext): only an activity's graph has one.
        throw new MissingBindingException(type.getName());
      }
      throw new IllegalStateException("Cannot construct " + type.getName(), e);
    }
  }

  private static Constructor<?> widestConstructor(Class<?> type) {
    Constructor<?> constructor = null;
    for (Constructor<?> c : type.getDeclaredConstructors()) {
      if (c.isSynthetic() || Arrays.asList(c.getParameterTypes()).contains(kotlinMarker())) {
        continue;
      }
      if (constructor == null || c.isAnnotationPresent(Inject.class)
          || (!constructor.isAnnotationPresent(Inject.class)
              && c.getParameterCount() > constructor.getParameterCount())) {
        constructor = c;
      }
    }
    if (constructor == null) {
      throw new MissingBindingException(type.getName());
    }
    return constructor;
  }

  private Object[] arguments(Type[] types, Annotation[][] annotations) {
    Object[] args = new Object[types.length];
    for (int i = 0; i < types.length; i++) {
      args[i] = get(types[i], qualifier(annotations[i]));
    }
    return args;
  }

  private static boolean isConstructible(Class<?> type) {
    return !type.isInterface() && !Modifier.isAbstract(type.getModifiers()) && !type.isPrimitive()
        && !type.getName().startsWith("java.") && !type.getName().startsWith("android.");
  }

  private static List<Method> methods(Object module) {
    List<Method> result = new ArrayList<>();
    for (Method method : module.getClass().getDeclaredMethods()) {
      if (method.getReturnType() != void.class && !method.isSynthetic()
          && !Modifier.isPrivate(method.getModifiers())) {
        result.add(method);
      }
    }
    return result;
  }

  private static Object moduleInstance(Class<?> moduleClass) {
    try {
      try {
        return moduleClass.getField("INSTANCE").get(null);
      } catch (NoSuchFieldException ignored) {
        // Not a Kotlin object.
      }
      try {
        if (Modifier.isAbstract(moduleClass.getModifiers())) {
          return moduleClass.getField("Companion").get(null);
        }
        Constructor<?> c = moduleClass.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
      } catch (NoSuchMethodException noConstructor) {
        // A class whose provider methods sit on its companion.
        return moduleClass.getField("Companion").get(null);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create module " + moduleClass.getName(), e);
    }
  }

  private static Annotation qualifier(Annotation[] annotations) {
    for (Annotation a : annotations) {
      if (a.annotationType().isAnnotationPresent(Qualifier.class)) {
        return a;
      }
    }
    return null;
  }

  private static Type typeArgument(Type type, int index) {
    Type[] args = ((ParameterizedType) type).getActualTypeArguments();
    Type arg = args[Math.min(index, args.length - 1)];
    return arg instanceof WildcardType ? ((WildcardType) arg).getUpperBounds()[0] : arg;
  }

  /** Kotlin declares List<out T> where Java reads List<? extends T>: both name the same type. */
  private static String name(Type type) {
    return type.getTypeName().replace("? extends ", "");
  }

  private static String key(Type type, Annotation qualifier) {
    return name(type) + (qualifier == null ? "" : " @" + qualifier);
  }

  private static Class<?> kotlinMarker() {
    return kotlin.jvm.internal.DefaultConstructorMarker.class;
  }

  /** dagger.Lazy: built on the first get(), then kept. */
  private static final class LazyValue implements dagger.Lazy<Object> {
    private final InstanceGraph graph;
    private final Type type;
    private final Annotation qualifier;
    private Object value;

    LazyValue(InstanceGraph graph, Type type, Annotation qualifier) {
      this.graph = graph;
      this.type = type;
      this.qualifier = qualifier;
    }

    @Override
    public synchronized Object get() {
      if (value == null) {
        value = graph.get(type, qualifier);
      }
      return value;
    }
  }
}

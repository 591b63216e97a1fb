/*
 * Wraps a Koin bean definition in a FactoryInstanceFactory, indexes it in the given module under
 * its primary type, and returns the same factory to the caller.
 */
package com.braviria.internal;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

public abstract class KoinFactoryIndexer {
    public static FactoryInstanceFactory indexFactory(BeanDefinition beanDefinition, Module module) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
        module.indexPrimaryType(factory);
        return factory;
    }
}

/*
 * Builds a Koin SingleInstanceFactory for a bean definition, indexes it under its primary type in
 * the module, and then returns it.
 */
package com.braviria.internal;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public abstract class SingleInstanceFactories {
    public static SingleInstanceFactory createSingleInstanceFactory(BeanDefinition beanDefinition, Module module) {
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(singleInstanceFactory);
        return singleInstanceFactory;
    }
}

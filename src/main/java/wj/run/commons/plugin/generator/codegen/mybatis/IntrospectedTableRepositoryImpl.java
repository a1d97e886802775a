/*
 * Extends MyBatis3 table code generation so that each introspected table also yields extra Java
 * model output. The override keeps the standard model generators and runs them first. It then
 * appends an in-model generator when the context property is set, and finally a repository
 * generator in every case, so generation order follows list order.
 */
package wj.run.commons.plugin.generator.codegen.mybatis;

import java.util.List;

import org.mybatis.generator.api.ProgressCallback;
import org.mybatis.generator.codegen.AbstractJavaGenerator;
import org.mybatis.generator.codegen.mybatis3.IntrospectedTableMyBatis3Impl;

import wj.run.commons.plugin.generator.codegen.mybatis.model.JavaInModelGenerator;
import wj.run.commons.plugin.generator.codegen.mybatis.model.JavaRepositoryGenerator;
import wj.run.commons.utils.ObjectUtils;

/**
 * The targetRuntime of a MyBatis Generator context: the MyBatis3 files plus the in-model class
 * (only with the inModelFullyQualifiedJavaType property) and the Repository class.
 */
public class IntrospectedTableRepositoryImpl extends IntrospectedTableMyBatis3Impl {

    @Override
    protected void calculateJavaModelGenerators(List<String> warnings, ProgressCallback progressCallback) {
        super.calculateJavaModelGenerators(warnings, progressCallback);
        // An empty value or the text "null" counts as absent, because ObjectUtils.isEmpty treats
        // both as empty.
        if (!ObjectUtils.isEmpty(context.getProperty("inModelFullyQualifiedJavaType"))) {
            AbstractJavaGenerator inModelGenerator = new JavaInModelGenerator();
            // Initialising before adding hands the generator this table, the warning list and the
            // progress callback it reports to.
            initializeAbstractGenerator(inModelGenerator, warnings, progressCallback);
            javaModelGenerators.add(inModelGenerator);
        }
        // Added unconditionally, so every table gets a repository whether or not the in-model
        // class is produced.
        AbstractJavaGenerator repositoryGenerator = new JavaRepositoryGenerator();
        initializeAbstractGenerator(repositoryGenerator, warnings, progressCallback);
        javaModelGenerators.add(repositoryGenerator);
    }
}

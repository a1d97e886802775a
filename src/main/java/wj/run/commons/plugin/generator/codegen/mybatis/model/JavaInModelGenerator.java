/*
 * MyBatis Generator step that emits one empty public class, named by the
 * inModelFullyQualifiedJavaType context property, which extends the table's base record class.
 * init must run first to resolve both types.
 */
package wj.run.commons.plugin.generator.codegen.mybatis.model;

import java.util.ArrayList;
import java.util.List;

import org.mybatis.generator.api.dom.java.CompilationUnit;
import org.mybatis.generator.api.dom.java.FullyQualifiedJavaType;
import org.mybatis.generator.api.dom.java.JavaVisibility;
import org.mybatis.generator.api.dom.java.TopLevelClass;
import org.mybatis.generator.codegen.AbstractJavaGenerator;

public class JavaInModelGenerator extends AbstractJavaGenerator {

    private FullyQualifiedJavaType inModelType;
    FullyQualifiedJavaType baseModel;

    private void init(){
       // Resolved again on every getCompilationUnits call, so both types follow the current
       // context and table.
       inModelType=new FullyQualifiedJavaType(context.getProperty("inModelFullyQualifiedJavaType"));
       baseModel=new FullyQualifiedJavaType(introspectedTable.getBaseRecordType());
    }

    @Override
    public List<CompilationUnit> getCompilationUnits() {
        init();
        TopLevelClass topLevelClass = new TopLevelClass(inModelType);
        topLevelClass.setVisibility(JavaVisibility.PUBLIC);

        topLevelClass.setSuperClass(baseModel);
        topLevelClass.addImportedType(baseModel);

        List<CompilationUnit> answer = new ArrayList<>();
        // If the plugin chain rejects the class, the returned list is empty.
        if (context.getPlugins().modelBaseRecordClassGenerated(topLevelClass, introspectedTable)) {
            answer.add(topLevelClass);
        }
        return answer;
    }
}

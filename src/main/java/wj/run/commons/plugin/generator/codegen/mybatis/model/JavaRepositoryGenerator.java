/*
 * MyBatis Generator step that emits one Spring @Repository class per table, wrapping the table's
 * mapper in three generated methods: addOrUpdate, selectByPrimaryKey and selectByCondition. init
 * resolves the output types and looks up the id and audit columns by name. getCompilationUnits
 * then builds an autowired mapper field and hands it to each method builder, which writes body
 * lines as plain text using that field's name.
 */
package wj.run.commons.plugin.generator.codegen.mybatis.model;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mybatis.generator.api.IntrospectedColumn;
import org.mybatis.generator.api.dom.java.CompilationUnit;
import org.mybatis.generator.api.dom.java.Field;
import org.mybatis.generator.api.dom.java.FullyQualifiedJavaType;
import org.mybatis.generator.api.dom.java.JavaVisibility;
import org.mybatis.generator.api.dom.java.Method;
import org.mybatis.generator.api.dom.java.Parameter;
import org.mybatis.generator.api.dom.java.TopLevelClass;
import org.mybatis.generator.codegen.AbstractJavaGenerator;

import wj.run.commons.plugin.generator.util.IntrospectUtil;
import wj.run.commons.utils.ObjectUtils;

public class JavaRepositoryGenerator extends AbstractJavaGenerator {

    private FullyQualifiedJavaType repositoryType;

    private FullyQualifiedJavaType daoType;

    private FullyQualifiedJavaType model;

    private FullyQualifiedJavaType inModel;

    private FullyQualifiedJavaType listModel;

    /**
     * These audit and soft-delete columns are matched in init by any of several column names; a
     * set line for one is added only when putSetMethod yields non-empty text.
     */
    private IntrospectedColumn createTime;

    private IntrospectedColumn updateTime;

    private IntrospectedColumn wasDel;

    /**
     * Its Java type becomes selectByPrimaryKey's parameter type, so the table needs a column named
     * id.
     */
    private IntrospectedColumn id;

    private void init() {
        repositoryType = new FullyQualifiedJavaType(context.getProperty("repositoryFullyQualifiedJavaType"));

        // Without an in-model property, conditions are typed by the base record itself.
        if (ObjectUtils.isEmpty(context.getProperty("inModelFullyQualifiedJavaType"))) {
            inModel
                = new FullyQualifiedJavaType(introspectedTable.getBaseRecordType());
        } else {
            inModel = new FullyQualifiedJavaType(context.getProperty("inModelFullyQualifiedJavaType"));
        }

        daoType = new FullyQualifiedJavaType(introspectedTable.getMyBatis3JavaMapperType());
        model = new FullyQualifiedJavaType(introspectedTable.getBaseRecordType());
        createTime = IntrospectUtil.getIntrospectedColumnByColumnName(introspectedTable.getAllColumns(),
            "create_time", "created_time");
        updateTime = IntrospectUtil.getIntrospectedColumnByColumnName(introspectedTable.getAllColumns(),
            "update_time", "updated_time");
        wasDel = IntrospectUtil.getIntrospectedColumnByColumnName(introspectedTable.getAllColumns(), "is_del",
            "was_del", "is_delete");
        id = IntrospectUtil.getIntrospectedColumnByColumnName(introspectedTable.getAllColumns(), "id");
    }

    @Override
    public List<CompilationUnit> getCompilationUnits() {

        init();

        // Body lines are plain text, so the types they use, such as ArrayList and the models, must
        // be imported here explicitly.
        TopLevelClass clazz = new TopLevelClass(repositoryType);

        clazz.addImportedType(inModel);
        clazz.addImportedType(model);
        clazz.addImportedType("java.util.List");
        clazz.addImportedType("java.util.ArrayList");

        clazz.setVisibility(JavaVisibility.PUBLIC);

        clazz.addImportedType(model);
        clazz.addImportedType(daoType);
        clazz.addImportedType("org.springframework.beans.factory.annotation.Autowired");
        clazz.addImportedType("org.springframework.stereotype.Repository");
        clazz.addAnnotation("@Repository");

        // The injected mapper member, typed by the mapper type.
        Field dao = new Field();
        dao.setVisibility(JavaVisibility.PRIVATE);
        dao.setType(daoType);
        String name = daoType.getShortName();

        // Removes the first occurrence of the contextPluginDaoNamePrefix property from the
        // mapper's simple name before the case helper runs, so with prefix Tb, TbUserMapper
        // becomes UserMapper; if the property is unset, the name is kept as is.
        String replaceName = StringUtils.replaceOnce(name,
            context.getProperty("contextPluginDaoNamePrefix"), "");

        String caseName = wj.run.commons.utils.StringUtils.getLowerCaseFirstCharacterCase(replaceName);

        // Generated bodies call the mapper through this name, so it must be set before the method
        // builders run.
        dao.setName(caseName);
        dao.addAnnotation("@Autowired");

        clazz.addField(dao);
        // Methods appear in the generated class in the order they are added here.
        addMethodAddOrUpd(clazz, dao);
        addSelectByPrimaryKey(clazz, dao);
        addSelectByCondition(clazz, dao);

        List<CompilationUnit> answer = new ArrayList<CompilationUnit>();

        answer.add(clazz);
        return answer;
    }

    /**
     * Emits selectByCondition, which takes the in-model condition and returns a list of base
     * records; a null condition yields a new empty ArrayList instead of a mapper call.
     */
    private void addSelectByCondition(TopLevelClass clazz, Field dao) {
        Method method = new Method();
        method.addAnnotation("@ChooseDataSource(DataSources.?)");

        method.setVisibility(JavaVisibility.PUBLIC);
        method.setName("selectByCondition");
        String parameterName = "condition";
        // The list type is built from the base record's fully qualified name, so the signature
        // uses a qualified generic type.
        FullyQualifiedJavaType listType =
            new FullyQualifiedJavaType("List<" + introspectedTable.getBaseRecordType() + ">");
        method.setReturnType(listType);

        method.addParameter(new Parameter(inModel, parameterName));

        method.addBodyLine("if (" + parameterName + " == null){");
        method.addBodyLine("  return new ArrayList();");
        method.addBodyLine("}");

        method.addBodyLine("  return " + dao.getName() + ".selectByCondition(" + parameterName + ");");

        clazz.addMethod(method);

    }

    /**
     * Emits selectByPrimaryKey, typed by the id column; a null id returns null without calling the
     * mapper.
     */
    private void addSelectByPrimaryKey(TopLevelClass clazz, Field dao) {
        Method method = new Method();
        method.addAnnotation("@ChooseDataSource(DataSources.?)");

        method.setReturnType(model);
        method.setVisibility(JavaVisibility.PUBLIC);
        method.setName("selectByPrimaryKey");
        String parameterName = "id";

        method.addParameter(new Parameter(id.getFullyQualifiedJavaType(), parameterName));

        // The null check names id literally, which matches parameterName.
        method.addBodyLine("if (id == null ){");
        method.addBodyLine("  return null;");
        method.addBodyLine("}");
        method.addBodyLine("  return " + dao.getName() + ".selectByPrimaryKey(" + parameterName + ");");

        clazz.addMethod(method);

    }

    /**
     * Emits addOrUpdate(record), which returns the mapper's result: a null record gives 0, a
     * record whose getId() is null is inserted, and any other record is updated selectively.
     */
    private void addMethodAddOrUpd(TopLevelClass clazz, Field dao) {

        Method method = new Method();
        method.addAnnotation("@ChooseDataSource(DataSources.?)");
        method.setReturnType(FullyQualifiedJavaType.getIntInstance());
        method.setVisibility(JavaVisibility.PUBLIC);
        method.setName("addOrUpdate");
        String parameterName = "record";
        method.addParameter(new Parameter(model, parameterName));

        method.addBodyLine("if (" + parameterName + "==null){");
        method.addBodyLine("return 0;");
        method.addBodyLine("}");
        method.addBodyLine("");
        // A null id marks a new row: create time, update time and the soft-delete value are set
        // before the insert, each only if putSetMethod gives text for its column.
        method.addBodyLine("if(" + parameterName + ".getId()==null ){");

        if (!ObjectUtils.isEmpty(IntrospectUtil.putSetMethod(parameterName, createTime))) {
            method.addBodyLine(IntrospectUtil.putSetMethod(parameterName, createTime));
        }

        if (!ObjectUtils.isEmpty(IntrospectUtil.putSetMethod(parameterName, updateTime))) {
            method.addBodyLine(IntrospectUtil.putSetMethod(parameterName, updateTime));
        }

        // The soft-delete field is set to getZeroValue's value for that column, while the two time
        // lines take no explicit value.
        if (!ObjectUtils.isEmpty(
            IntrospectUtil.putSetMethod(parameterName, wasDel, IntrospectUtil.getZeroValue(wasDel)))) {
            method.addBodyLine(
                IntrospectUtil.putSetMethod(parameterName, wasDel, IntrospectUtil.getZeroValue(wasDel)));
        }

        method.addBodyLine("return " + dao.getName() + ".insert(" + parameterName + ");");
        method.addBodyLine("}else{");

        // Updates refresh only the update time; create time and the soft-delete flag stay as the
        // record holds them, and updateByPrimaryKeySelective skips null fields.
        if (!ObjectUtils.isEmpty(IntrospectUtil.putSetMethod(parameterName, updateTime))) {
            method.addBodyLine("  " + IntrospectUtil.putSetMethod(parameterName, updateTime));
        }
        method.addBodyLine("return " + dao.getName() + ".updateByPrimaryKeySelective(" + parameterName + ");");
        method.addBodyLine("}");
        clazz.addMethod(method);
    }
}

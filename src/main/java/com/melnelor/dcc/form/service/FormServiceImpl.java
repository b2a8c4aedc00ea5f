/*
 * Spring service that stores forms and their numbered revisions through one shared Hibernate DAO.
 * A form row points at its active revision by id, and each revision holds a layout and a sheet
 * layout as byte blobs that Parse converts to and from strings. Creating a form takes three saves:
 * the form, then revision 1, then the form again. New revisions, whether added empty or
 * duplicated, are numbered one above the highest number for the same form. Duplication also copies
 * data bindings through the binding service.
 */
package com.melnelor.dcc.form.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.bdf.base.datagrid.DataGridImpl;
import com.melnelor.bdf.base.datagrid.IDataGrid;
import com.melnelor.bdf.base.session.SessionContent;
import com.melnelor.bdf.util.format.Parse;
import com.melnelor.dcc.form.Form;
import com.melnelor.dcc.form.FormRevision;
import com.melnelor.dcc.form.entity.model.FormEntity;
import com.melnelor.dcc.form.entity.model.FormRevisionEntity;
import com.melnelor.dcc.form.exception.FormsException;
import com.melnelor.dcc.form.helper.HTMLFormResolver;
import com.melnelor.dcc.form.helper.UIView;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.hibernate.Criteria;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Component(value = "formService")
public class FormServiceImpl implements FormService {

    @Autowired
    @Qualifier("baseDao")
    private HibernateDao baseDao;
    @Autowired
    @Qualifier("formDataBindingService")
    private FormDataBindingService formDataBindingService;

    /**
     * Each space-separated word must occur somewhere in formname, formtype or formstyle, and the
     * words are ANDed. For example, "leave html" needs both "leave" and "html" to appear, each in
     * any one of the three columns.
     */
    @Override
    public IDataGrid<Form> search(String condition, int pageIndex, int pageSize) {
        Criteria criteria = this.baseDao.getCriteria(FormEntity.class);
        if (condition != null && condition.length() > 0) {
            String[] params = condition.split(" ");
            Conjunction and = Restrictions.conjunction();
            for (String param : params) {
                Disjunction or = Restrictions.disjunction();
                or.add(Restrictions.like("formname", param, MatchMode.ANYWHERE));
                or.add(Restrictions.like("formtype", param, MatchMode.ANYWHERE));
                or.add(Restrictions.like("formstyle", param, MatchMode.ANYWHERE));
                and.add(or);
            }
            criteria.add(and);
        }
        IDataGrid<Form> ds = new DataGridImpl<>();
        // A negative pageSize turns paging off and returns every matching row.
        if (pageSize >= 0) {
            // Counts with a rowCount projection on the same criteria.
            int count = Parse.getInt(criteria.setProjection(Projections.rowCount()).uniqueResult());
            ds.setTotal(count);
            // Clears the projection so that list() returns entities again rather than the count.
            criteria.setProjection(null);
            // A pageIndex of 0 or less is treated as page 1. With pageSize 20 and page 3, the
            // offset is 20*(3-1)=40, so rows 40 to 59 are returned.
            pageIndex = pageIndex <= 0 ? 1 : pageIndex;
            criteria.setFirstResult(pageSize * (pageIndex - 1));
            criteria.setMaxResults(pageSize);
            @SuppressWarnings("unchecked")
            List<Form> list = criteria.list();
            ds.setRows(list);
        } else {
            @SuppressWarnings("unchecked")
            List<Form> list = criteria.list();
            ds.setRows(list);
            // Without paging, the total is just the size of the full result list.
            ds.setTotal(list.size());
        }
        return ds;
    }

    @Override
    public List<Form> listForm(Integer[] ids) {
        // A null or empty id array returns a new empty list without querying.
        if (ids == null || ids.length == 0) return new ArrayList<>();
        return this.baseDao.criteria(FormEntity.class, Restrictions.in("id", ids));
    }

    @Override
    public List<FormRevision> listFormRevison(Integer... revisionIds) {
        if (revisionIds == null || revisionIds.length == 0) return new ArrayList<>();
        // The constructor expression loads only the listed columns, so the returned revisions
        // carry no layout or sheet layout blobs.
        String hql = "select new FormRevisionEntity(id,revisionuserid,revisiondate,modifydate,remark,revisionid,formId) from FormRevisionEntity where id in (:ids)";
        Map<String, Object> args = new HashMap<>();
        args.put("ids", revisionIds);
        return this.baseDao.hql(FormRevisionEntity.class, hql, args);
    }

    @Override
    public List<FormRevision> listFormRevisionByFormId(int formId) {
        // Ordered by revision number ascending, so the oldest revision comes first.
        String hql = "select new FormRevisionEntity(id,revisionuserid,revisiondate,modifydate,remark,revisionid,formId) from FormRevisionEntity where formId = :formId order by revisionid asc";
        Map<String, Object> args = new HashMap<>();
        args.put("formId", formId);
        return this.baseDao.hql(FormRevisionEntity.class, hql, args);
    }

    @Override
    public FormEntity getForm(int id) {
        return (FormEntity) this.baseDao.get(FormEntity.class, id);
    }

    @Override
    public FormRevisionEntity getFormRevision(int id) {
        return (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, id);
    }

    @Override
    public String getLayout(int revisionId) {
        FormRevisionEntity formRevision = (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, revisionId);
        // The stored layout blob is turned back into text by Parse.
        return Parse.blobByte2String(formRevision.getLayoutcontent());
    }

    /**
     * Same as getLayout but reads the sheet layout blob.
     */
    public String getSheetLayout(int revisionId) {
        FormRevisionEntity formRevision = (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, revisionId);
        return Parse.blobByte2String(formRevision.getSheetlayoutcontent());
    }

    @Override
    public Form save(Form form) {
        Form iform = null;
        // Update path: loads the stored form and keeps its creation time and creator before
        // copying.
        if (form.getId() != null) {
            iform = this.getForm(form.getId());
            form.setCreatedTime(iform.getCreatedTime());
            form.setCreatedUserId(iform.getCreatedUserId());
            // Spring's copyProperties copies every matching property, nulls included, onto the
            // loaded instance. This branch makes no save call and returns that loaded instance.
            BeanUtils.copyProperties(form, iform);
        } else {
            if (form.getCreatedTime() == null) {
                form.setCreatedTime(Calendar.getInstance().getTime());
            }
            iform = form;
            // The form is saved first so it has an id for the revision's formId.
            this.baseDao.save(form);
            //create form revision
            FormRevisionEntity formRevision = new FormRevisionEntity();
            formRevision.setModifydate(iform.getCreatedTime());
            formRevision.setRevisionuserid(iform.getCreatedUserId());
            // The first revision is always number 1, and both of its dates equal the form's
            // creation time.
            formRevision.setRevisionid(1);
            formRevision.setRevisiondate(iform.getCreatedTime());
            formRevision.setFormId(iform.getId());
            this.baseDao.save(formRevision);
            //update form
            iform.setActiverevisionId(formRevision.getId());
            iform.setGuid(UUID.randomUUID().toString());
            iform.setResourcename(form.getFormname());
            // The second save stores the active revision id, a random GUID, and a resource name
            // equal to the form name.
            this.baseDao.save(iform);
        }
        return iform;
    }

    /**
     * A revision without an id is inserted as given. Otherwise the stored row is loaded, its
     * fields are overwritten from the argument, and the stored instance is returned.
     */
    public FormRevision save(FormRevision formRevision) {
        if (formRevision.getId() == null) {
            this.baseDao.save(formRevision);
        } else {
            FormRevisionEntity tmp = (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, formRevision.getId());
            tmp.setLayoutcontent(formRevision.getLayoutcontent());
            // modifydate is always reset to now, whatever the caller passed.
            tmp.setModifydate(Calendar.getInstance().getTime());
            tmp.setFormId(formRevision.getFormId());
            tmp.setRemark(formRevision.getRemark());
            tmp.setRevisiondate(formRevision.getRevisiondate());
            tmp.setRevisionid(formRevision.getRevisionid());
            tmp.setRevisionuserid(formRevision.getRevisionuserid());
            tmp.setSheetlayoutcontent(formRevision.getSheetlayoutcontent());
            this.baseDao.save(tmp);
            formRevision = tmp;
        }
        return formRevision;
    }

    /**
     * Replaces only the layout blob and leaves modifydate untouched.
     */
    public void saveLayout(int revisionId, String layout) {
        FormRevisionEntity formRevision = (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, revisionId);
        byte[] bytes = Parse.string2BlobByte(layout);
        formRevision.setLayoutcontent(bytes);
        this.baseDao.save(formRevision);
    }

    /**
     * Replaces only the sheet layout blob and leaves modifydate untouched.
     */
    public void saveSheetLayout(int revisionId, String sheetLayout) {
        FormRevisionEntity formRevision =
                (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, revisionId);
        byte[] bytes = Parse.string2BlobByte(sheetLayout);
        formRevision.setSheetlayoutcontent(bytes);
        this.baseDao.save(formRevision);
    }

    @Override
    public FormRevisionEntity saveFormRevision(int revisionId, String layout, String sheetLayout) {
        FormRevisionEntity formRevision = (FormRevisionEntity) this.baseDao.get(FormRevisionEntity.class, revisionId);
        formRevision.setSheetlayoutcontent(Parse.string2BlobByte(sheetLayout));
        formRevision.setLayoutcontent(Parse.string2BlobByte(layout));
        formRevision.setModifydate(Calendar.getInstance().getTime());
        this.baseDao.save(formRevision);
        return formRevision;
    }

    /**
     * Throws FormsException if the form is absent. Otherwise it deletes the form and then every
     * revision whose formId matches.
     */
    @Override
    public void deleteForm(int id) {
        FormEntity form = (FormEntity) this.baseDao.get(FormEntity.class, id);
        if (form == null) throw new FormsException("the form not found! [id:" + id + "]");
        this.baseDao.delete(form);
        List<Criterion> criterions = new ArrayList<>();
        criterions.add(Restrictions.eq("formId", id));
        List<FormRevision> entities = this.baseDao.criteria(FormRevisionEntity.class, criterions);
        for (FormRevision entity : entities) {
            this.baseDao.delete(entity);
        }
    }

    @Override
    public UIView getUIView(FormRevision formRevision) {
        // Returns null when there is no revision or the sheet layout is empty.
        if (formRevision == null || formRevision.getSheetlayoutcontent() == null || formRevision.getSheetlayoutcontent().length == 0)
            return null;
        FormEntity form = this.getForm(formRevision.getFormId());
        if (form == null) return null;
        // Only forms whose type equals this fixed string, ignoring case, are parsed. Any other
        // type yields null.
        if (!"HTML表单".equalsIgnoreCase(form.getFormtype())) return null;
        HTMLFormResolver resolver = new HTMLFormResolver(Parse.blobByte2String(formRevision.getSheetlayoutcontent()));
        UIView uiView = resolver.getUIView();
        // The resolver may yield null. Otherwise the view is tagged with the form id and revision
        // id as strings.
        if (uiView != null) {
            uiView.setId(form.getId().toString());
            uiView.setRevisionId(formRevision.getId().toString());
        }
        return uiView;
    }

    @Override
    public FormRevisionEntity duplicateRevision(int id) {
        FormRevisionEntity fr = this.getFormRevision(id);
        if (fr == null) {
            throw new FormsException("the formRevison not found! [id:" + id + "]");
        }
        // Finds the highest revision number for the same form. Parse falls back to 0 when there is
        // none.
        Object omax = this.baseDao.max(FormRevisionEntity.class, "revisionid", new Criterion[]{Restrictions.eq("formId", fr.getFormId())});
        int iMax = Parse.getInteger(omax, 0);
        FormRevisionEntity formRevision = new FormRevisionEntity();
        // Copies the layout, sheet layout and remark, but takes fresh dates and a new number. For
        // example, existing numbers 1, 2 and 5 give 6.
        formRevision.setLayoutcontent(fr.getLayoutcontent());
        formRevision.setModifydate(new Date());
        formRevision.setFormId(fr.getFormId());
        formRevision.setRemark(fr.getRemark());
        formRevision.setRevisiondate(new Date());
        formRevision.setRevisionid(++iMax);
        // The revision user is the session's logged-in user. With no login it stays unset.
        UserDTO user = SessionContent.getLoginUser();
        if (user != null) {
            formRevision.setRevisionuserid(user.getId());
        }
        formRevision.setSheetlayoutcontent(fr.getSheetlayoutcontent());
        // Saved before copying bindings so the copy has an id to attach them to. The duplicate is
        // not made active.
        this.baseDao.save(formRevision);
        this.formDataBindingService.copyDataBinding(fr, formRevision);
        return formRevision;
    }

    @Override
    public FormRevisionEntity addRevision(int formId) {
        FormEntity form = this.getForm(formId);
        if (form == null) {
            throw new FormsException("the form not found! [id:" + formId + "]");
        }
        // Numbering is the same as in duplicateRevision, but the new revision starts with no
        // layout or remark.
        Object omax = this.baseDao.max(FormRevisionEntity.class, "revisionid", new Criterion[]{Restrictions.eq("formId", formId)});
        int iMax = Parse.getInteger(omax, 0);
        FormRevisionEntity formRevision = new FormRevisionEntity();
        formRevision.setModifydate(new Date());
        formRevision.setFormId(formId);
        formRevision.setRevisiondate(new Date());
        formRevision.setRevisionid(++iMax);
        UserDTO user = SessionContent.getLoginUser();
        if (user != null) {
            formRevision.setRevisionuserid(user.getId());
        }
        this.baseDao.save(formRevision);
        return formRevision;
    }

    @Override
    public void deleteFormRevision(int id) {
        FormRevisionEntity fr = this.getFormRevision(id);
        if (fr == null) {
            throw new FormsException("the formRevison not found! [id:" + id + "]");
        }
        this.baseDao.delete(fr);
    }

    @Override
    public FormEntity activateRevision(int id) {
        FormRevisionEntity formRevision = this.getFormRevision(id);
        if (formRevision == null) {
            throw new FormsException("the formRevison not found! [id:" + id + "]");
        }
        FormEntity form = this.getForm(formRevision.getFormId());
        if (form == null) {
            throw new FormsException("the form not found! [id:" + formRevision.getFormId() + "]");
        }
        form.setActiverevisionId(formRevision.getId());
        this.baseDao.save(form);
        return form;
    }
}
